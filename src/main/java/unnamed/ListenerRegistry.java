package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements EventPublisher, SubscriberRegistry {

    public final Executor executor;
    public final HashMap listeners = new HashMap();
    public ArrayDeque pending = new ArrayDeque();

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    public synchronized void addListener(EventSubscriber handler) {
        Executor executor = this.executor;
        executor.getClass();
        if (!listeners.containsKey((Object) ListenerEvent.class)) {
            listeners.put((Object) ListenerEvent.class,
                    (Object) new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) listeners.get((Object) ListenerEvent.class)).put((Object) handler, (Object) executor);
    }

}
