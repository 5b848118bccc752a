// Stand-in for Play Billing's product whose details could not be fetched.
package unnamed;

public final class UnfetchedProduct {
    public final String productId;

    public UnfetchedProduct(String productId) {
        this.productId = productId;
    }
}
