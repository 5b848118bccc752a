package unnamed;

/** A value whose type cannot be mapped to or from JSON; code tells kinds apart (0: type label). */
public final class JsonMappingException extends RuntimeException {
    public final int code;

    public JsonMappingException(String message, int code) {
        super(message);
        this.code = code;
    }
}
