// Stand-in for the Flutter engine's method channel, over the Messenger stand-in.
package unnamed;

public class CallMethodChannel {
    public final Messenger messenger;
    public final String name;

    public CallMethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(CallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    /** Calls method on the Dart side; reply gets its answer. */
    public void send(String method, Object arguments, MethodResult reply) {
        messenger.send(name, method, arguments, reply);
    }
}
