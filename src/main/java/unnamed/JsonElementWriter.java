/*
 * Builds a JsonNode tree from the calls of the JsonTokenWriter interface, so the same encoding
 * code that writes text can produce a tree. Each new node is attached to its parent as soon as it
 * begins. Open objects and arrays stay on stack until their end call, so later values are added to
 * them in place.
 */
package unnamed;

import java.io.Writer;
import java.util.ArrayList;

/**
 * Builds a JsonNode tree from written tokens instead of text. stack holds the objects and arrays
 * still open; product is the finished value.
 */
public final class JsonElementWriter extends JsonTokenWriter {
    public final ArrayList<JsonNode> stack = new ArrayList<>();
    /**
     * Stays the JSON null node if nothing is written; a later top-level value replaces an earlier
     * one.
     */
    public JsonNode product = JsonNullNode.INSTANCE;
    private String pendingName;

    public JsonElementWriter() {
        // Every token method is overridden, so the base writer never writes to this null sink.
        super(Writer.nullWriter());
    }

    private void put(JsonNode value) {
        // A pending name is only set while an object is on top, so the cast holds.
        if (pendingName != null) {
            ((JsonObjectNode) stack.get(stack.size() - 1)).members.put(pendingName, value);
            pendingName = null;
        } else if (stack.isEmpty()) {
            product = value;
        } else if (stack.get(stack.size() - 1) instanceof JsonNode.Array) {
            ((JsonNode.Array) stack.get(stack.size() - 1)).elements.add(value);
        } else {
            throw new IllegalStateException("A value in an object needs a name");
        }
    }

    private void close(Class<? extends JsonNode> type) {
        // Refuses to close when the top is the other kind of container, or when a name still waits
        // for its value.
        if (stack.isEmpty() || pendingName != null || !type.isInstance(stack.get(stack.size() - 1))) {
            throw new IllegalStateException("No open " + type.getSimpleName() + " to close");
        }
        stack.remove(stack.size() - 1);
    }

    @Override
    public void beginObject() {
        JsonObjectNode object = new JsonObjectNode();
        // The object is attached to its parent before it is pushed, so it is part of the tree even
        // if never closed.
        put(object);
        stack.add(object);
    }

    @Override
    public void endObject() {
        close(JsonObjectNode.class);
    }

    @Override
    public void beginArray() {
        JsonNode.Array array = new JsonNode.Array();
        put(array);
        stack.add(array);
    }

    @Override
    public void endArray() {
        close(JsonNode.Array.class);
    }

    @Override
    public void name(String name) {
        if (stack.isEmpty() || pendingName != null || !(stack.get(stack.size() - 1) instanceof JsonObjectNode)) {
            throw new IllegalStateException("A name belongs in an object, before its value");
        }
        pendingName = name;
    }

    @Override
    public void value(String value) {
        put(value == null ? JsonNullNode.INSTANCE : new JsonScalar(value));
    }

    @Override
    public void value(boolean value) {
        put(new JsonScalar(value));
    }

    @Override
    public void value(Number value) {
        put(value == null ? JsonNullNode.INSTANCE : new JsonScalar(value));
    }

    @Override
    public void nullValue() {
        put(JsonNullNode.INSTANCE);
    }
}
