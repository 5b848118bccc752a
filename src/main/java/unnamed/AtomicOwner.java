package unnamed;

/** An object whose fields are updated through field updaters (AtomicFieldUpdates.casField). */
public interface AtomicOwner {
}
