package unnamed;

/** Well-formed JSON whose data does not fit what is read, or an I/O failure met while mapping. */
public final class JsonDataException extends RuntimeException {
    public JsonDataException(String message) {
        super(message);
    }

    public JsonDataException(Throwable cause) {
        super(cause);
    }
}
