// Stand-in for the Flutter engine's binary messenger. No Dart side runs here: channels register
// their handlers under their names, and the Dart side (tests, the start harness) calls them
// directly with plain Java values in place of encoded messages.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Messenger {
    /** Java-side handlers by channel name: a CallHandler or a StreamListener. */
    public final Map<String, Object> handlers = new HashMap<>();
    /** Dart-side handlers by channel name, for what Java sends to Dart. */
    public final Map<String, CallHandler> dartHandlers = new HashMap<>();

    /** Dart calls a method on a Java method channel; a channel with no handler is not implemented. */
    public void invoke(String channel, String method, Object arguments, MethodResult result) {
        Object handler = handlers.get(channel);
        if (handler instanceof CallHandler) {
            ((CallHandler) handler).onMethodCall(new MethodInvocation(method, arguments), result);
        } else {
            result.notImplemented();
        }
    }

    /** Dart listens on a Java event channel. */
    public void listen(String channel, Object arguments, EventOutput events) {
        ((StreamListener) handlers.get(channel)).onListen(arguments, events);
    }

    /** Dart stops listening on a Java event channel. */
    public void cancel(String channel, Object arguments) {
        ((StreamListener) handlers.get(channel)).onCancel(arguments);
    }

    /** Java calls a method on the Dart side; with no Dart handler the call is not implemented. */
    public void send(String channel, String method, Object arguments, MethodResult reply) {
        CallHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (reply != null) reply.notImplemented();
            return;
        }
        handler.onMethodCall(new MethodInvocation(method, arguments), reply);
    }
}
