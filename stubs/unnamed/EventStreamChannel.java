// Stand-in for the Flutter engine's event channel, over the Messenger stand-in.
package unnamed;

public class EventStreamChannel {
    public final Messenger messenger;
    public final String name;

    public EventStreamChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamListener handler) {
        messenger.handlers.put(name, handler);
    }
}
