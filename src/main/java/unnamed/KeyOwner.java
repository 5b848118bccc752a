package unnamed;

/** The owner of a session's keys. */
public interface KeyOwner {
}
