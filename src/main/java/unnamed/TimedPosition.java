package unnamed;

/** A seek point: a time in microseconds and the byte position to read from for it. */
public final class TimedPosition {
    public final long timeUs;
    public final long position;

    public TimedPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
