package unnamed;

/** A block store callback waiting for the store to become available. */
public interface StoreCallback extends AvailabilityHandler {
}
