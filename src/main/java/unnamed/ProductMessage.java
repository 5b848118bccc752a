package unnamed;

import java.util.List;

/**
 * A product as sent to Dart: with its details and offers in a details response, or by id, type
 * and chosen offer in a user's billing choice (the other fields then null).
 */
public final class ProductMessage {
    public final String description;
    public final String name;
    public final String productId;
    public final ProductTypeMessage productType;
    public final String title;
    public final OneTimeOfferMessage oneTimeOffer;
    public final List<OneTimeOfferMessage> oneTimeOffers;
    public final List<SubscriptionOfferMessage> subscriptionOffers;
    public final String offerToken;

    public ProductMessage(String description, String name, String productId, ProductTypeMessage productType, String title,
            OneTimeOfferMessage oneTimeOffer, List<OneTimeOfferMessage> oneTimeOffers, List<SubscriptionOfferMessage> subscriptionOffers) {
        this.description = description;
        this.name = name;
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffer = oneTimeOffer;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
        this.offerToken = null;
    }

    public ProductMessage(String productId, String offerToken, ProductTypeMessage productType) {
        this.description = null;
        this.name = null;
        this.productId = productId;
        this.productType = productType;
        this.title = null;
        this.oneTimeOffer = null;
        this.oneTimeOffers = null;
        this.subscriptionOffers = null;
        this.offerToken = offerToken;
    }
}
