package unnamed;

/** Hands out a value on request. */
public interface ValueProvider {
    Object get();
}
