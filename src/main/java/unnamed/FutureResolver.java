package unnamed;

/**
 * Is handed the completer of a new PendingFuture (see FutureAdapter) and answers a label for it.
 */
public interface FutureResolver {
    Object shutdown(FutureCompleter completer);
}
