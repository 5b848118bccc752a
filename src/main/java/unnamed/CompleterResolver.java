package unnamed;

/**
 * Is handed the completer of a surface request's recreation future and answers a label for it.
 */
public interface CompleterResolver {
    Object onSurfaceRequest(FutureCompleter completer);
}
