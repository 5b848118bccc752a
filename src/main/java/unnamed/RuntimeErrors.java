package unnamed;

/** Raises a failure as an unchecked exception. */
public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
