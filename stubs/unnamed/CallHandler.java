// Stand-in for the Flutter engine's method call handler.
package unnamed;

public interface CallHandler {
    void onMethodCall(MethodInvocation call, MethodResult result);
}
