package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The purchases callback API's codec: its messages become the plain values the Dart side reads,
 * each message a list of its fields and each enum its index.
 */
public final class CallbackCodec {
    public Object encode(Object value) {
        if (value instanceof UserChoiceMessage) {
            UserChoiceMessage choice = (UserChoiceMessage) value;
            return Arrays.asList(choice.originalExternalTransactionId, choice.externalTransactionToken, encode(choice.products));
        }
        if (value instanceof ProductMessage) {
            ProductMessage product = (ProductMessage) value;
            return Arrays.asList(product.productId, product.offerToken, encode(product.productType));
        }
        if (value instanceof Enum) {
            return ((Enum) value).ordinal();
        }
        if (value instanceof List) {
            ArrayList encoded = new ArrayList();
            for (Object item : (List) value) {
                encoded.add(encode(item));
            }
            return encoded;
        }
        return value;
    }
}
