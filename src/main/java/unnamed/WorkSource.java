package unnamed;

/** Where a piece of dispatched work comes from. */
public interface WorkSource {
}
