/*
 * Serves a JsonNode tree through the JsonTokenReader interface, so adapters written for text can
 * read a tree. Instead of parsing characters, it moves a node stack. beginObject and beginArray
 * push an iterator over the children. nextName, or peek inside an array, pushes the next child.
 * Reading a scalar, a null or a closed container pops it and counts it in the iterator slot below.
 * peek derives the token kind from whatever is on top, and location turns the stack into a path
 * for messages.
 */
package unnamed;

import java.io.Reader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the tokens of a JsonNode tree held in memory. stack holds the nodes still to read, with an
 * iterator over its members or elements above each open object or array; beside each iterator,
 * pathNames and pathIndices keep the member name or element index it stands at, for messages.
 */
public final class JsonElementReader extends JsonTokenReader {
    /** The character source of a tree reader, which reads no characters. */
    public static final Reader EMPTY_SOURCE = Reader.nullReader();

    public Object[] stack = new Object[32];
    public int stackSize;
    public String[] pathNames = new String[32];
    public int[] pathIndices = new int[32];

    public JsonElementReader(Reader source) {
        super(source);
    }

    /**
     * Grows all three arrays together so that a slot index means the same thing in each. The new
     * slot's name and index are cleared because a popped slot may have left old values there.
     */
    public void push(Object node) {
        if (stackSize == stack.length) {
            int size = stackSize * 2;
            stack = Arrays.copyOf(stack, size);
            pathNames = Arrays.copyOf(pathNames, size);
            pathIndices = Arrays.copyOf(pathIndices, size);
        }
        pathNames[stackSize] = null;
        pathIndices[stackSize] = 0;
        stack[stackSize++] = node;
    }

    public Object peekStack() {
        return stack[stackSize - 1];
    }

    private Object popStack() {
        Object top = stack[--stackSize];
        stack[stackSize] = null;
        return top;
    }

    // Counts a value read off the tree in the iterator slot below it.
    private void valueRead() {
        // At the root there is no iterator slot to count in.
        if (stackSize > 0) {
            pathIndices[stackSize - 1]++;
        }
    }

    @Override
    public JsonTokenKind peek() {
        if (stackSize == 0) {
            return JsonTokenKind.END_DOCUMENT;
        }
        Object top = peekStack();
        if (top instanceof Iterator) {
            // Under an iterator, the stack holds the object or array it walks. The slot two from
            // the top therefore tells an object's members from an array's elements.
            boolean inObject = stack[stackSize - 2] instanceof JsonObjectNode;
            Iterator<?> iterator = (Iterator<?>) top;
            if (!iterator.hasNext()) {
                return inObject ? JsonTokenKind.END_OBJECT : JsonTokenKind.END_ARRAY;
            }
            if (inObject) {
                return JsonTokenKind.NAME;
            }
            // An array has no name token, so the next element is pushed at once and its own kind
            // returned. A repeated peek then finds that element on top rather than the iterator,
            // so the iterator does not advance twice.
            push(iterator.next());
            return peek();
        }
        if (top instanceof JsonObjectNode) return JsonTokenKind.BEGIN_OBJECT;
        if (top instanceof JsonNode.Array) return JsonTokenKind.BEGIN_ARRAY;
        if (top instanceof JsonScalar) {
            Object value = ((JsonScalar) top).value;
            return value instanceof Number ? JsonTokenKind.NUMBER
                    : value instanceof Boolean ? JsonTokenKind.BOOLEAN : JsonTokenKind.STRING;
        }
        return JsonTokenKind.NULL;
    }

    @Override
    public String location() {
        StringBuilder path = new StringBuilder(" at path $");
        // Only iterator slots add a path step. Example: reading the second element of member "a"
        // of the root object leaves the stack as object, iterator, array, iterator, element, with
        // pathNames[1] "a" and pathIndices[3] 1, giving " at path $.a[1]".
        for (int i = 1; i < stackSize; i++) {
            if (stack[i] instanceof Iterator) {
                if (stack[i - 1] instanceof JsonNode.Array) {
                    path.append('[').append(pathIndices[i]).append(']');
                } else if (pathNames[i] != null) {
                    path.append('.').append(pathNames[i]);
                }
            }
        }
        return path.toString();
    }

    @Override
    public void beginArray() throws JsonReadException {
        expect(JsonTokenKind.BEGIN_ARRAY);
        push(((JsonNode.Array) peekStack()).elements.iterator());
    }

    @Override
    public void endArray() throws JsonReadException {
        expect(JsonTokenKind.END_ARRAY);
        // The first pop removes the iterator and the second the array itself; the array then
        // counts as one value read in its parent.
        popStack();
        popStack();
        valueRead();
    }

    @Override
    public void beginObject() throws JsonReadException {
        expect(JsonTokenKind.BEGIN_OBJECT);
        push(((JsonObjectNode) peekStack()).members.entrySet().iterator());
    }

    @Override
    public void endObject() throws JsonReadException {
        expect(JsonTokenKind.END_OBJECT);
        popStack();
        popStack();
        valueRead();
    }

    @Override
    public boolean hasNext() {
        JsonTokenKind next = peek();
        return next != JsonTokenKind.END_OBJECT && next != JsonTokenKind.END_ARRAY && next != JsonTokenKind.END_DOCUMENT;
    }

    @Override
    public String nextName() throws JsonReadException {
        expect(JsonTokenKind.NAME);
        Map.Entry<?, ?> member = (Map.Entry<?, ?>) ((Iterator<?>) peekStack()).next();
        String name = (String) member.getKey();
        // Stored on the iterator slot so that location can name the member while its value is
        // read.
        pathNames[stackSize - 1] = name;
        push(member.getValue());
        return name;
    }

    @Override
    public String nextString() throws JsonReadException {
        // As in the text reader, a number may be read as a string; getAsString gives the text of
        // its Number.
        if (peek() != JsonTokenKind.NUMBER) {
            expect(JsonTokenKind.STRING);
        }
        String text = ((JsonScalar) popStack()).getAsString();
        valueRead();
        return text;
    }

    @Override
    public boolean nextBoolean() throws JsonReadException {
        expect(JsonTokenKind.BOOLEAN);
        boolean value = (Boolean) ((JsonScalar) popStack()).value;
        valueRead();
        return value;
    }

    @Override
    public void nextNull() throws JsonReadException {
        expect(JsonTokenKind.NULL);
        popStack();
        valueRead();
    }
}
