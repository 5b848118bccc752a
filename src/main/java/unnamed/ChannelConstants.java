package unnamed;

/** Cells per channel segment, and the markers tryReceive answers with. */
public final class ChannelConstants {
    public static final int SEGMENT_SIZE = 32;
    public static final NamedMarker CLOSED = new NamedMarker("CLOSED", 3);
    public static final NamedMarker SUSPENDED = new NamedMarker("SUSPENDED", 3);
    // Answered for a cell whose sender is gone; as a cell value it marks the cell as given up.
    public static final NamedMarker FAILED = new NamedMarker("FAILED", 3);
    public static final NamedMarker NO_WAITER = new NamedMarker("NO_WAITER", 3);

    private ChannelConstants() {
    }
}
