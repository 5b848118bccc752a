package unnamed;

/** The seek map of a stream that can only be read from its start. */
public final class UnseekablePositionMap implements SeekableMap {
    public final long durationUs;

    public UnseekablePositionMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public SeekPointPair getSeekPoints(long timeUs) {
        TimedPosition start = new TimedPosition(0, 0);
        return new SeekPointPair(start, start);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
