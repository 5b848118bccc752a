package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

/** A JSON value held in memory: an object, an array, a scalar or null. toString gives its JSON text. */
public abstract class JsonNode {
    public JsonObjectNode getAsObject() {
        if (this instanceof JsonObjectNode) {
            return (JsonObjectNode) this;
        }
        throw new IllegalStateException("Not a JSON object: " + this);
    }

    public String getAsString() {
        throw new UnsupportedOperationException("Not a JSON string: " + this);
    }

    @Override
    public String toString() {
        StringWriter text = new StringWriter();
        try {
            JsonElementAdapter.writeElement(new JsonTokenWriter(text), this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }

    /** A JSON array. */
    public static final class Array extends JsonNode {
        public final ArrayList<JsonNode> elements = new ArrayList<>();
    }
}
