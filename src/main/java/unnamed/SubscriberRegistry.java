package unnamed;

/** The subscribing side of an event registry. */
public interface SubscriberRegistry {
    void addListener(EventSubscriber handler);
}
