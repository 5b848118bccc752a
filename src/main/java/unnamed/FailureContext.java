package unnamed;

/** Where a failed check is reported from. */
public interface FailureContext {
}
