// Stand-in for Play Billing's product details: what a product is and the offers it is sold with.
package unnamed;

import java.util.ArrayList;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    /** One-time purchase offers (entries may be null), or null for a subscription. */
    public final ArrayList<OneTimeOffer> oneTimeOffers;
    /** Subscription offers, or null for a one-time product. */
    public final ArrayList<SubscriptionOffer> subscriptionOffers;

    public ProductInfo(String productId, String productType, String title, String name, String description,
            ArrayList<OneTimeOffer> oneTimeOffers, ArrayList<SubscriptionOffer> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.name = name;
        this.description = description;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** The product's first one-time offer, or null when it has none. */
    public OneTimeOffer oneTimeOfferDetails() {
        if (oneTimeOffers != null) {
            for (OneTimeOffer offer : oneTimeOffers) {
                if (offer != null) {
                    return offer;
                }
            }
        }
        return null;
    }
}
