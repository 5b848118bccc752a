/*
 * Serves method calls by passing each call and its result to AudioRouteController.handleCall with
 * the held controller.
 */
package unnamed;

/** Kind 16 serves the "inlandsea/route" channel with AudioRouteController.handleCall. */
public final class MethodHandler implements CallHandler {
    public final int kind;
    public final AudioRouteController controller;

    public MethodHandler(int kind, AudioRouteController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * kind is not read here; every call takes the same path.
     */
    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {
        AudioRouteController.handleCall(controller, call, result);
    }
}
