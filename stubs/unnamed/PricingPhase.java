// Stand-in for Play Billing's pricing phase: a price for a billing period, how often it recurs
// (1 infinite, 2 finite, 3 not at all) and for how many cycles.
package unnamed;

public final class PricingPhase {
    public final int billingCycleCount;
    public final int recurrenceMode;
    public final long priceAmountMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String currencyCode;

    public PricingPhase(int billingCycleCount, int recurrenceMode, long priceAmountMicros, String billingPeriod,
            String formattedPrice, String currencyCode) {
        this.billingCycleCount = billingCycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceAmountMicros = priceAmountMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
