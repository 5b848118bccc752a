package unnamed;

import java.util.List;

/** The answer to a product details query: the billing result, the products, the ids not fetched. */
public final class ProductDetailsResponse {
    public final BillingResponseMessage billingResult;
    public final List<ProductMessage> productDetails;
    public final List<UnfetchedProductMessage> unfetchedProducts;

    public ProductDetailsResponse(BillingResponseMessage billingResult, List<ProductMessage> productDetails,
            List<UnfetchedProductMessage> unfetchedProducts) {
        this.billingResult = billingResult;
        this.productDetails = productDetails;
        this.unfetchedProducts = unfetchedProducts;
    }
}
