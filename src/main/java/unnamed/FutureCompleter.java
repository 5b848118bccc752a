package unnamed;

/**
 * Completes one PendingFuture with a value or a failure; later calls answer false.
 */
public final class FutureCompleter {
    public final PendingFuture future;

    public FutureCompleter(PendingFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value, null);
    }

    public boolean setException(Throwable failure) {
        return future.complete(null, failure);
    }
}
