package unnamed;

/** A call a suspended frame waits on, saved in the frame between resumptions. */
public interface CallDelegate {
}
