/*
 * Holds one pricing phase's values, set once in the constructor and never changed, for sending to
 * Dart.
 */
package unnamed;

/** A pricing phase as sent to Dart. */
public final class PricingPhaseMessage {
    public final long billingCycleCount;
    public final RecurrenceMode recurrenceMode;
    /**
     * The price in millionths of a currency unit, so 1990000 stands for 1.99 in currencyCode.
     */
    public final long priceAmountMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String currencyCode;

    public PricingPhaseMessage(long billingCycleCount, RecurrenceMode recurrenceMode, long priceAmountMicros,
            String billingPeriod, String formattedPrice, String currencyCode) {
        this.billingCycleCount = billingCycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceAmountMicros = priceAmountMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
