package unnamed;

/** Work run while the event store is held. */
public interface GuardedSection {
    Object execute();
}
