package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel's cells in segments of SEGMENT_SIZE. Senders and receivers each claim cell indexes from
 * their own counter; a sent value waits in its cell's value slot, a receiver in its waiter slot.
 */
public final class ChannelBuffer {
    public static final AtomicLongFieldUpdater<ChannelBuffer> RECEIVE_COUNTER =
            AtomicLongFieldUpdater.newUpdater(ChannelBuffer.class, "receivers");
    public static final AtomicReferenceFieldUpdater<ChannelBuffer, CellSegment> RECEIVE_SEGMENT =
            AtomicReferenceFieldUpdater.newUpdater(ChannelBuffer.class, CellSegment.class, "receiveSegment");

    public volatile long senders;
    public volatile long receivers;
    public volatile CellSegment receiveSegment = new CellSegment(0, null);
    public volatile boolean closed;

    /** Closed, and every sent index has been claimed by a receiver. */
    public boolean isClosedForReceive() {
        return closed && receivers >= senders;
    }

    public long senderCount() {
        return senders;
    }

    /**
     * Walks from `from` to the segment with this id, adding segments as needed, and moves the
     * receive segment there. A closed channel gets no new segments: then the answer is null.
     */
    public synchronized CellSegment findSegment(long id, CellSegment from) {
        CellSegment segment = from;
        while (segment.id < id) {
            if (segment.next == null) {
                if (closed) {
                    return null;
                }
                segment.next = new CellSegment(segment.id + 1, segment);
            }
            segment = segment.next;
        }
        if (receiveSegment.id < segment.id) {
            receiveSegment = segment;
        }
        return segment;
    }

    /**
     * Takes the value in the cell. An empty cell that no sender has reached yet keeps the waiter
     * (SUSPENDED, or NO_WAITER without one); an empty cell its sender has passed is given up
     * (FAILED), as is a cell its sender gave up.
     */
    public Object tryReceive(CellSegment segment, int cell, long index, SelectState waiter) {
        Object[] values = segment.slots.values;
        synchronized (segment) {
            Object value = values[cell];
            if (value == null && index >= senders) {
                if (waiter == null) {
                    return ChannelConstants.NO_WAITER;
                }
                segment.slots.cells[cell] = waiter;
                return ChannelConstants.SUSPENDED;
            }
            if (value == null || value == ChannelConstants.FAILED) {
                values[cell] = ChannelConstants.FAILED;
                return ChannelConstants.FAILED;
            }
            values[cell] = null;
            return value;
        }
    }
}
