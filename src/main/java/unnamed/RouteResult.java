package unnamed;

/** The result of a route request. */
public interface RouteResult {
}
