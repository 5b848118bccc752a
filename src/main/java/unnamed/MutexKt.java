package unnamed;

/** Holds the mutex's top-level functions; owner of lockWithoutOwner's function reference. */
public final class MutexKt {
    private MutexKt() {
    }
}
