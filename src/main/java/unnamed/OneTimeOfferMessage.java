/*
 * Carries a one-time offer's formatted price, its amount in micros and its currency code, as final
 * fields, for sending to Dart.
 */
package unnamed;

/** A one-time purchase offer as sent to Dart. */
public final class OneTimeOfferMessage {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String currencyCode;

    public OneTimeOfferMessage(String formattedPrice, long priceAmountMicros, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }
}
