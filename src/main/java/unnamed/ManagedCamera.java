package unnamed;

/**
 * A camera the repository keeps open; release() closes it and completes when it is closed.
 */
public interface ManagedCamera {
    PendingFuture release();
}
