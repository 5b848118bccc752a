package unnamed;

/** Final state of a job that failed. */
public final class CompletionFailure {
    public final Throwable cause;

    public CompletionFailure(Throwable cause) {
        this.cause = cause;
    }
}
