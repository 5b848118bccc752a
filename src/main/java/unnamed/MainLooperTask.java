package unnamed;

import java.util.Map;

/** Runnables posted to the main looper; kind 9 hands a map to BtMicHandler's event sink. */
public final class MainLooperTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public MainLooperTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // Dropped while nobody listens.
                EventOutput sink = ((BtMicHandler) target).eventSink;
                if (sink != null) sink.success((Map) value);
                break;
            }
        }
    }
}
