/*
 * Converts between JSON tokens and JsonNode trees. read peeks at the next token and recurses into
 * each member or element, so one call consumes exactly one complete value. writeElement walks a
 * tree depth first and emits the matching tokens. Both work against the base token types. The same
 * code therefore reads text through JsonTokenReader or a tree through JsonElementReader, and
 * writes text or, through JsonElementWriter, another tree.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

/** Reads any JSON value into a JsonNode tree and writes such a tree out again. */
public final class JsonElementAdapter extends JsonValueAdapter {

    @Override
    public Object read(JsonTokenReader in) throws JsonReadException {
        switch (in.peek()) {
            case BEGIN_OBJECT:
                JsonObjectNode object = new JsonObjectNode();
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // The recursive call reads the member's whole value and leaves the reader at
                    // the next name or at END_OBJECT.
                    object.members.put(name, (JsonNode) read(in));
                }
                in.endObject();
                return object;
            case BEGIN_ARRAY:
                JsonNode.Array array = new JsonNode.Array();
                in.beginArray();
                while (in.hasNext()) {
                    array.elements.add((JsonNode) read(in));
                }
                in.endArray();
                return array;
            case STRING:
                return new JsonScalar(in.nextString());
            case NUMBER:
                // The number's text is kept as a BigDecimal, so its digits are never rounded
                // through double: "0.1" stays exactly 0.1.
                return new JsonScalar(new BigDecimal(in.nextString()));
            case BOOLEAN:
                return new JsonScalar(in.nextBoolean());
            case NULL:
                in.nextNull();
                return JsonNullNode.INSTANCE;
            default:
                // Reached for NAME, END_OBJECT, END_ARRAY and END_DOCUMENT, none of which can
                // start a value.
                throw in.syntaxError("a value");
        }
    }

    @Override
    public void write(JsonTokenWriter out, Object value) throws IOException {
        writeElement(out, (JsonNode) value);
    }

    public static void writeElement(JsonTokenWriter out, JsonNode node) throws IOException {
        // A Java null reference in the tree is written the same way as the JSON null node.
        if (node == null || node == JsonNullNode.INSTANCE) {
            out.nullValue();
        } else if (node instanceof JsonScalar) {
            Object value = ((JsonScalar) node).value;
            if (value instanceof Number) {
                out.value((Number) value);
            } else if (value instanceof Boolean) {
                out.value((boolean) (Boolean) value);
            } else {
                // Any scalar that holds neither a Number nor a Boolean is taken to hold a String.
                out.value((String) value);
            }
        } else if (node instanceof JsonNode.Array) {
            out.beginArray();
            for (JsonNode element : ((JsonNode.Array) node).elements) {
                writeElement(out, element);
            }
            out.endArray();
        } else {
            // Every node that is not null, a scalar or an array is handled as an object.
            out.beginObject();
            for (Map.Entry<String, JsonNode> member : ((JsonObjectNode) node).members.entrySet()) {
                out.name(member.getKey());
                writeElement(out, member.getValue());
            }
            out.endObject();
        }
    }
}
