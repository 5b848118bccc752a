package unnamed;

/**
 * A semaphore segment: SemaphoreKt.SEGMENT_SIZE cells for waiting acquirers, linked to the segment
 * before it.
 */
public final class SemaphoreSegment implements Node {
    public final long id;
    public final SemaphoreSegment prev;
    // How many of the semaphore's pointers refer to this segment.
    public int pointers;
    public final ObjectSlots slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
        this.slots = new ObjectSlots(SemaphoreKt.SEGMENT_SIZE, prev);
    }
}
