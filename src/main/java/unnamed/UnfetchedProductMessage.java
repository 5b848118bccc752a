package unnamed;

/** A product whose details could not be fetched, as sent to Dart. */
public final class UnfetchedProductMessage {
    public final String productId;

    public UnfetchedProductMessage(String productId) {
        this.productId = productId;
    }
}
