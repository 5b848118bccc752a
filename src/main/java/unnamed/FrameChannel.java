package unnamed;

import java.util.concurrent.Executor;

/** Streams encoded frames to a Dart listener as the stream handler of an event channel. */
public final class FrameChannel implements StreamListener {
    public final Dispatcher dispatcher;
    public EventOutput events;

    public FrameChannel(Executor executor) {
        this.dispatcher = new Dispatcher(executor);
    }

    @Override
    public void onListen(Object arguments, EventOutput events) {
        this.events = events;
    }

    @Override
    public void onCancel(Object arguments) {
        this.events = null;
    }

    /** Hands each frame's bytes to its channel's listener on the executor; with no listener it is dropped. */
    public static final class Dispatcher {
        public final Executor executor;

        public Dispatcher(Executor executor) {
            this.executor = executor;
        }

        public void emit(FrameChannel channel, EncodedFrame frame) {
            executor.execute(() -> {
                EventOutput events = channel.events;
                if (events != null) {
                    events.success(frame.data);
                }
            });
        }
    }
}
