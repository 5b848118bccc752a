package unnamed;

/** Holds the semaphore's top-level values; owner of createSegment's function reference. */
public final class SemaphoreKt {
    /** Cells per semaphore segment. */
    public static final int SEGMENT_SIZE = 16;

    private SemaphoreKt() {
    }
}
