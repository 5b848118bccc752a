/*
 * Holds one alternative-billing choice: the two transaction strings and the products, stored
 * exactly as passed, with the list reference kept and not copied.
 */
package unnamed;

import java.util.List;

/** A user's alternative billing choice as sent to Dart. */
public final class UserChoiceMessage {
    public final String originalExternalTransactionId;
    public final String externalTransactionToken;
    public final List<ProductMessage> products;

    public UserChoiceMessage(String originalExternalTransactionId, String externalTransactionToken, List<ProductMessage> products) {
        this.originalExternalTransactionId = originalExternalTransactionId;
        this.externalTransactionToken = externalTransactionToken;
        this.products = products;
    }
}
