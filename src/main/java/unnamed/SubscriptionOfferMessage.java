/*
 * Carries one subscription offer's base plan id, offer id, token, tags, pricing phases and
 * installment plan for sending to Dart.
 */
package unnamed;

import java.util.List;

/** A subscription offer as sent to Dart. */
public final class SubscriptionOfferMessage {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List<String> offerTags;
    public final List<PricingPhaseMessage> pricingPhases;
    public final InstallmentPlanMessage installmentPlan;

    public SubscriptionOfferMessage(String basePlanId, String offerId, String offerToken, List<String> offerTags,
            List<PricingPhaseMessage> pricingPhases, InstallmentPlanMessage installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        // The lists are kept as the caller's own objects, not copied, so later changes to them
        // show in this message.
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlan = installmentPlan;
    }
}
