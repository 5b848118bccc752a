package unnamed;

/** What a dispatched callback comes from. */
public interface CallbackSource {
}
