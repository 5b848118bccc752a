package unnamed;

/** Holds the mutex's top-level functions; owner of lockWithoutOwner's function reference. */
public final class gh1 {
    private gh1() {
    }
}
