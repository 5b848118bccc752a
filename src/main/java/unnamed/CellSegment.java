package unnamed;

/** A channel segment: SEGMENT_SIZE cells, linked to the segments before and after it. */
public final class CellSegment implements Node {
    public final long id;
    public volatile CellSegment prev;
    public volatile CellSegment next;
    public final ObjectSlots slots;

    public CellSegment(long id, CellSegment prev) {
        this.id = id;
        this.prev = prev;
        this.slots = new ObjectSlots(ChannelConstants.SEGMENT_SIZE, prev);
    }

    /** Drops the link to the earlier segments, which receivers have passed, so they can be freed. */
    public void release() {
        prev = null;
    }
}
