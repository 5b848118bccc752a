package unnamed;

/** A subscriber kept by a {@link ListenerRegistry} under the event type it handles. */
public interface EventSubscriber {
}
