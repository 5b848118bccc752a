package unnamed;

/** Passes a waiting handler on toward what it waits for. */
public interface AvailabilityRelay {
    void dispatch(AvailabilityHandler handler);
}
