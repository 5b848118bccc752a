package unnamed;

import java.io.IOException;

/** Bytes that do not parse as a protocol message. */
public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
