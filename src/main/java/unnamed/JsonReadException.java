package unnamed;

import java.io.IOException;

/** JSON text that cannot be read: a syntax error, or the source failing under the reader. */
public final class JsonReadException extends IOException {
    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
