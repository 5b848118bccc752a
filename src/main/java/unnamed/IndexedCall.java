package unnamed;

import java.util.Map;

/** Kind 10 sends a call-state event to the listener, if one is still there. */
public final class IndexedCall implements Runnable {
    public final int kind;
    public final CallStateStreamHandler owner;
    public final Map event;

    public IndexedCall(int kind, CallStateStreamHandler owner, Map event) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        EventOutput sink = owner.eventSink;
        if (sink != null) sink.success(event);
    }
}
