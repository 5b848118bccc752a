/*
 * Registers subscribers under ListenerEvent.class in a concurrent map, created when first needed,
 * from each subscriber to this registry's executor. addListener is synchronized because the outer
 * HashMap is not thread-safe.
 */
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
        // getClass throws NullPointerException at once when no executor was given.
        executor.getClass();
        // The inner map is created once. Adding the same subscriber again overwrites its executor,
        // and ConcurrentHashMap rejects a null subscriber.
        if (!listeners.containsKey(ListenerEvent.class)) {
            listeners.put(ListenerEvent.class,
                    new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) listeners.get(ListenerEvent.class)).put(handler, executor);
    }

}
