package unnamed;

/**
 * Makes a PendingFuture and hands its completer to a resolver, whose answer becomes the future's
 * tag. A resolver that throws fails the future.
 */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static PendingFuture getFuture(FutureResolver resolver) {
        PendingFuture future = new PendingFuture();
        FutureCompleter completer = new FutureCompleter(future);
        try {
            future.tag = resolver.shutdown(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }

    public static PendingFuture getFuture(CompleterResolver resolver) {
        return getFuture((FutureResolver) resolver::onSurfaceRequest);
    }
}
