package unnamed;

/**
 * A PendingFuture that holds its value from the start.
 */
public final class CompletedFuture extends PendingFuture {
    public static final CompletedFuture NULL_RESULT = new CompletedFuture(null);

    public CompletedFuture(Object value) {
        complete(value, null);
    }
}
