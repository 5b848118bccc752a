// Stand-in for Play Billing's one-time purchase offer: its price.
package unnamed;

public final class OneTimeOffer {
    public final long priceAmountMicros;
    public final String formattedPrice;
    public final String currencyCode;

    public OneTimeOffer(long priceAmountMicros, String formattedPrice, String currencyCode) {
        this.priceAmountMicros = priceAmountMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
