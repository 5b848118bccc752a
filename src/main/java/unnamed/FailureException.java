package unnamed;

/** A value that failed a check in strict mode. */
public final class FailureException extends Exception {
    public FailureException(String message) {
        super(message);
    }
}
