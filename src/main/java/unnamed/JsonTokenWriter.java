/*
 * Writes JSON text from token calls. It keeps a stack of scope states so it can put ',' before
 * each later member or element and ':' after each name, and reject calls made out of place.
 * beforeValue runs before every value or container and both checks and advances the innermost
 * state. For example, beginObject, name("a"), value(1), name("b"), value(true), endObject writes
 * {"a":1,"b":true}.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/** Writes JSON text token by token, putting in the commas and colons between them. */
public class JsonTokenWriter {
    // What the innermost open scope holds so far.
    private static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    private final Writer out;
    private int[] scopes = new int[16];
    private int depth = 1;

    public JsonTokenWriter(Writer out) {
        this.out = out;
        // Slot 0 is the document, which takes exactly one value.
        scopes[0] = EMPTY_DOCUMENT;
    }

    public void beginObject() throws IOException {
        open(EMPTY_OBJECT, '{');
    }

    public void endObject() throws IOException {
        close(EMPTY_OBJECT, NONEMPTY_OBJECT, '}');
    }

    public void beginArray() throws IOException {
        open(EMPTY_ARRAY, '[');
    }

    public void endArray() throws IOException {
        close(EMPTY_ARRAY, NONEMPTY_ARRAY, ']');
    }

    public void name(String name) throws IOException {
        int scope = scopes[depth - 1];
        if (scope != EMPTY_OBJECT && scope != NONEMPTY_OBJECT) {
            throw new IllegalStateException("A name belongs in an object, before its value");
        }
        // A comma goes before every member but the first; name then leaves the object waiting for
        // its value.
        if (scope == NONEMPTY_OBJECT) out.write(',');
        writeQuoted(name);
        out.write(':');
        scopes[depth - 1] = DANGLING_NAME;
    }

    public void value(String value) throws IOException {
        if (value == null) {
            nullValue();
            return;
        }
        beforeValue();
        writeQuoted(value);
    }

    public void value(boolean value) throws IOException {
        beforeValue();
        out.write(value ? "true" : "false");
    }

    public void value(Number value) throws IOException {
        if (value == null) {
            nullValue();
            return;
        }
        String text = value.toString();
        // Double and Float print non-finite values as "NaN" or a signed "Infinity", neither of
        // which JSON allows.
        if (text.equals("NaN") || text.endsWith("Infinity")) {
            throw new IllegalArgumentException("JSON has no number " + text);
        }
        beforeValue();
        out.write(text);
    }

    public void nullValue() throws IOException {
        beforeValue();
        out.write("null");
    }

    private void open(int scope, char bracket) throws IOException {
        // A container is itself a value in its parent, so the parent's comma and state change come
        // first.
        beforeValue();
        if (depth == scopes.length) {
            scopes = Arrays.copyOf(scopes, depth * 2);
        }
        scopes[depth++] = scope;
        out.write(bracket);
    }

    private void close(int empty, int nonEmpty, char bracket) throws IOException {
        int scope = scopes[depth - 1];
        // A name still waiting for its value also fails this check.
        if (scope != empty && scope != nonEmpty) {
            throw new IllegalStateException("Nothing open to close with " + bracket);
        }
        depth--;
        out.write(bracket);
    }

    private void beforeValue() throws IOException {
        switch (scopes[depth - 1]) {
            case EMPTY_DOCUMENT: scopes[depth - 1] = NONEMPTY_DOCUMENT; break;
            case EMPTY_ARRAY: scopes[depth - 1] = NONEMPTY_ARRAY; break;
            case NONEMPTY_ARRAY: out.write(','); break;
            case DANGLING_NAME: scopes[depth - 1] = NONEMPTY_OBJECT; break;
            // Reached in an object when no name precedes the value, and in a document that already
            // holds its value.
            default: throw new IllegalStateException("A value in an object needs a name; a document holds one value");
        }
    }

    private void writeQuoted(String text) throws IOException {
        out.write('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.write("\\\""); break;
                case '\\': out.write("\\\\"); break;
                case '\n': out.write("\\n"); break;
                case '\r': out.write("\\r"); break;
                case '\t': out.write("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }
}
