package unnamed;

/** A call or callback waiting for something to become available. */
public interface AvailabilityHandler {
}
