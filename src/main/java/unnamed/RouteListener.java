/*
 * Callback that receives a route request together with its result.
 */
package unnamed;

public interface RouteListener {
    void onEvent(RouteRequest request, RouteResult result);
}
