package unnamed;

/** State of a suspending call, saved in its frame between resumptions. */
public interface SuspendState {
}
