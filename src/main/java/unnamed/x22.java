package unnamed;

/** Holds the semaphore's top-level values; owner of createSegment's function reference. */
public final class x22 {
    /** Cells per semaphore segment. */
    public static final int a = 16;

    private x22() {
    }
}
