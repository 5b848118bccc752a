// Stand-in for the Flutter engine's event channel stream handler.
package unnamed;

public interface StreamListener {
    void onListen(Object arguments, EventOutput events);

    void onCancel(Object arguments);
}
