package unnamed;

/** A request on a route. */
public interface RouteRequest {
}
