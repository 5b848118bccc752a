// Stand-in for Play Billing's subscription offer: its plan, token, tags, pricing phases and any
// installment plan.
package unnamed;

import java.util.ArrayList;

/**
 * Built from plain values here; Play Billing builds offer details from product JSON.
 */
public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final ArrayList<String> offerTags;
    public final PricingPhaseList pricingPhases;
    public final InstallmentPlan installmentPlan;

    public SubscriptionOffer(String basePlanId, String offerId, String offerToken, ArrayList<String> offerTags,
            PricingPhaseList pricingPhases, InstallmentPlan installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlan = installmentPlan;
    }
}
