package unnamed;

/** The publishing side of an event registry. */
public interface EventPublisher {
}
