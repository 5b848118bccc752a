/*
 * Tokenizes JSON text pulled from a Reader through a 1024-char buffer. doPeek reads past
 * whitespace and separators to the next token, checks them against the state of the innermost
 * scope, and caches the token's code in peeked. The next, begin and end methods check the kind
 * through expect and clear peeked, so the following peek reads on. scopes is a stack of these
 * states: beginObject and beginArray push one and the end calls drop it, while slot 0 is the
 * document itself.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Reads JSON text token by token. peeked caches the code of the next token (0 until doPeek looks);
 * a name not yet read has codes 12 to 14, which a map adapter may turn into the string codes 8 to
 * 10 to read the name as a value. Single quotes and unquoted names and strings are accepted.
 */
public class JsonTokenReader {
    /**
     * Each name code sits four above its matching string code, which nextName relies on.
     */
    static final int NONE = 0, BEGIN_OBJECT = 1, END_OBJECT = 2, BEGIN_ARRAY = 3, END_ARRAY = 4, TRUE = 5,
            FALSE = 6, NULL = 7, SINGLE_QUOTED = 8, DOUBLE_QUOTED = 9, UNQUOTED = 10, NUMBER = 11,
            SINGLE_QUOTED_NAME = 12, DOUBLE_QUOTED_NAME = 13, UNQUOTED_NAME = 14, EOF = 15;
    // What the innermost open scope expects next.
    private static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    public int peeked;
    private final Reader source;
    private final char[] buffer = new char[1024];
    private int pos;
    private int limit;
    /**
     * Counts the characters held before the current buffer, so consumed plus pos is the offset in
     * the whole text.
     */
    private long consumed;
    private int[] scopes = new int[16];
    private int depth = 1;
    // The text of an unquoted name or string, or of a number, read when it was peeked.
    private String peekedText;

    public JsonTokenReader(Reader source) {
        this.source = source;
        scopes[0] = EMPTY_DOCUMENT;
    }

    public JsonTokenKind peek() throws JsonReadException {
        // A cached code is reused, so repeated peeks do not advance; only doPeek moves through the
        // buffer.
        switch (peeked != NONE ? peeked : doPeek()) {
            case BEGIN_OBJECT: return JsonTokenKind.BEGIN_OBJECT;
            case END_OBJECT: return JsonTokenKind.END_OBJECT;
            case BEGIN_ARRAY: return JsonTokenKind.BEGIN_ARRAY;
            case END_ARRAY: return JsonTokenKind.END_ARRAY;
            case TRUE: case FALSE: return JsonTokenKind.BOOLEAN;
            case NULL: return JsonTokenKind.NULL;
            case NUMBER: return JsonTokenKind.NUMBER;
            case SINGLE_QUOTED_NAME: case DOUBLE_QUOTED_NAME: case UNQUOTED_NAME: return JsonTokenKind.NAME;
            case EOF: return JsonTokenKind.END_DOCUMENT;
            default: return JsonTokenKind.STRING;
        }
    }

    /** Reads up to the next token, consuming the separators before it, and caches its code. */
    public int doPeek() throws JsonReadException {
        int scope = scopes[depth - 1];
        int c;
        // A first element needs no comma; the state becomes NONEMPTY_ARRAY before the value is
        // read.
        if (scope == EMPTY_ARRAY) {
            scopes[depth - 1] = NONEMPTY_ARRAY;
        } else if (scope == NONEMPTY_ARRAY) {
            c = nextNonWhitespace();
            if (c == ']') return peeked = END_ARRAY;
            if (c != ',') throw syntaxError("',' or ']'");
        } else if (scope == EMPTY_OBJECT || scope == NONEMPTY_OBJECT) {
            // The state becomes DANGLING_NAME before the name is found, so the next doPeek demands
            // the ':'. If '}' closes the object instead, endObject drops the scope anyway.
            scopes[depth - 1] = DANGLING_NAME;
            c = nextNonWhitespace();
            if (c == '}') return peeked = END_OBJECT;
            if (scope == NONEMPTY_OBJECT) {
                if (c != ',') throw syntaxError("',' or '}'");
                c = nextNonWhitespace();
            }
            if (c == '"') return peeked = DOUBLE_QUOTED_NAME;
            if (c == '\'') return peeked = SINGLE_QUOTED_NAME;
            if (!isLiteral(c)) throw syntaxError("a name");
            // Steps back onto the first character so that readLiteral takes the whole word.
            pos--;
            peekedText = readLiteral();
            return peeked = UNQUOTED_NAME;
        } else if (scope == DANGLING_NAME) {
            scopes[depth - 1] = NONEMPTY_OBJECT;
            // After a name, only ':' may come before the value, and the object then counts as
            // non-empty.
            if (nextNonWhitespace() != ':') throw syntaxError("':'");
        } else if (scope == EMPTY_DOCUMENT) {
            scopes[depth - 1] = NONEMPTY_DOCUMENT;
        } else {
            if (nextNonWhitespace() == -1) return peeked = EOF;
            throw syntaxError("the end of the document");
        }
        c = nextNonWhitespace();
        if (c == '{') return peeked = BEGIN_OBJECT;
        if (c == '[') return peeked = BEGIN_ARRAY;
        // For quoted tokens, pos is left just past the opening quote; the text is read only when
        // nextString or nextName asks for it.
        if (c == '"') return peeked = DOUBLE_QUOTED;
        if (c == '\'') return peeked = SINGLE_QUOTED;
        // ']' right after '[' closes an empty array; after a comma it is rejected as not a value.
        if (c == ']' && scope == EMPTY_ARRAY) return peeked = END_ARRAY;
        // An empty or all-whitespace document peeks as END_DOCUMENT.
        if (c == -1 && scope == EMPTY_DOCUMENT) return peeked = EOF;
        if (!isLiteral(c)) throw syntaxError("a value");
        pos--;
        peekedText = readLiteral();
        switch (peekedText) {
            case "true": return peeked = TRUE;
            case "false": return peeked = FALSE;
            case "null": return peeked = NULL;
            default:
                // Only strict JSON numbers count as NUMBER. "-12.5e3" matches, while "012" and
                // "+1" fail the pattern and are read as unquoted strings.
                return peeked = peekedText.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?") ? NUMBER : UNQUOTED;
        }
    }

    public JsonReadException syntaxError(String expected) {
        // Returned rather than thrown, so the caller writes the throw; subclasses change the
        // position text through location.
        return new JsonReadException("Expected " + expected + location());
    }

    /** Where the reader stands, for messages. */
    public String location() {
        return " at offset " + (consumed + pos);
    }

    public void expect(JsonTokenKind kind) throws JsonReadException {
        JsonTokenKind next = peek();
        if (next != kind) {
            // Calling the wrong method for the next token is misuse of the reader, so it throws
            // IllegalStateException rather than the JsonReadException used for bad text.
            throw new IllegalStateException("Expected " + kind + " but was " + next + location());
        }
    }

    public void beginArray() throws JsonReadException {
        consume(JsonTokenKind.BEGIN_ARRAY);
        pushScope(EMPTY_ARRAY);
    }

    public void endArray() throws JsonReadException {
        consume(JsonTokenKind.END_ARRAY);
        depth--;
    }

    public void beginObject() throws JsonReadException {
        consume(JsonTokenKind.BEGIN_OBJECT);
        pushScope(EMPTY_OBJECT);
    }

    public void endObject() throws JsonReadException {
        consume(JsonTokenKind.END_OBJECT);
        depth--;
    }

    public boolean hasNext() throws JsonReadException {
        int p = peeked != NONE ? peeked : doPeek();
        return p != END_OBJECT && p != END_ARRAY && p != EOF;
    }

    public String nextName() throws JsonReadException {
        expect(JsonTokenKind.NAME);
        // Maps the name code to its string code: a double-quoted name, 13, becomes 9, and an
        // unquoted name, 14, becomes 10.
        return text(peeked - (SINGLE_QUOTED_NAME - SINGLE_QUOTED));
    }

    /** Reads a string, or a number as its text. */
    public String nextString() throws JsonReadException {
        if (peek() != JsonTokenKind.NUMBER) {
            expect(JsonTokenKind.STRING);
        }
        return text(peeked);
    }

    public boolean nextBoolean() throws JsonReadException {
        consume(JsonTokenKind.BOOLEAN);
        // peekedText still holds the literal doPeek read, because consume only clears peeked.
        return peekedText.equals("true");
    }

    public void nextNull() throws JsonReadException {
        consume(JsonTokenKind.NULL);
    }

    /** Skips one whole value, or a name. */
    public void skipValue() throws JsonReadException {
        // open counts the containers entered but not yet left. The loop runs until the started
        // value is closed again, so a scalar or a name takes one pass.
        int open = 0;
        do {
            switch (peek()) {
                case BEGIN_ARRAY: beginArray(); open++; break;
                case BEGIN_OBJECT: beginObject(); open++; break;
                case END_ARRAY:
                    if (open-- == 0) throw new IllegalStateException("No value to skip" + location());
                    endArray();
                    break;
                case END_OBJECT:
                    if (open-- == 0) throw new IllegalStateException("No value to skip" + location());
                    endObject();
                    break;
                case END_DOCUMENT: throw new IllegalStateException("No value to skip" + location());
                case NAME: nextName(); break;
                case BOOLEAN: nextBoolean(); break;
                case NULL: nextNull(); break;
                // Handles strings and numbers; nextString also consumes a quoted string's text,
                // which peek left unread.
                default: nextString();
            }
        } while (open > 0);
    }

    private void consume(JsonTokenKind kind) throws JsonReadException {
        expect(kind);
        peeked = NONE;
    }

    private String text(int code) throws JsonReadException {
        // Cleared first, so the next peek reads on from wherever the quoted text ends.
        peeked = NONE;
        if (code == DOUBLE_QUOTED) return readQuoted('"');
        if (code == SINGLE_QUOTED) return readQuoted('\'');
        return peekedText;
    }

    private void pushScope(int scope) {
        if (depth == scopes.length) {
            scopes = Arrays.copyOf(scopes, depth * 2);
        }
        scopes[depth++] = scope;
    }

    private boolean fill() throws JsonReadException {
        if (pos < limit) return true;
        consumed += limit;
        pos = 0;
        try {
            // read returns -1 at the end of the source; clamping that to 0 makes fill report
            // false.
            limit = Math.max(source.read(buffer, 0, buffer.length), 0);
        } catch (IOException e) {
            throw new JsonReadException("Cannot read the JSON source" + location(), e);
        }
        return limit > 0;
    }

    private int nextNonWhitespace() throws JsonReadException {
        while (fill()) {
            char c = buffer[pos++];
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') return c;
        }
        return -1;
    }

    private static boolean isLiteral(int c) {
        return c != -1 && (Character.isLetterOrDigit(c) || c == '-' || c == '+' || c == '.' || c == '_' || c == '$');
    }

    private String readLiteral() throws JsonReadException {
        StringBuilder text = new StringBuilder();
        // fill is checked before every character, so a word split across two buffer loads is read
        // whole.
        while (fill() && isLiteral(buffer[pos])) {
            text.append(buffer[pos++]);
        }
        return text.toString();
    }

    private String readQuoted(char quote) throws JsonReadException {
        StringBuilder text = new StringBuilder();
        while (true) {
            if (!fill()) throw syntaxError("a closing quote");
            char c = buffer[pos++];
            if (c == quote) return text.toString();
            if (c != '\\') {
                text.append(c);
                continue;
            }
            if (!fill()) throw syntaxError("an escape");
            c = buffer[pos++];
            switch (c) {
                case 'b': text.append('\b'); break;
                case 'f': text.append('\f'); break;
                case 'n': text.append('\n'); break;
                case 'r': text.append('\r'); break;
                case 't': text.append('\t'); break;
                case '"': case '\'': case '\\': case '/': text.append(c); break;
                case 'u':
                    int code = 0;
                    for (int i = 0; i < 4; i++) {
                        int digit = fill() ? Character.digit(buffer[pos++], 16) : -1;
                        if (digit < 0) throw syntaxError("four hex digits");
                        code = code * 16 + digit;
                    }
                    text.append((char) code);
                    break;
                default: throw syntaxError("a valid escape");
            }
        }
    }
}
