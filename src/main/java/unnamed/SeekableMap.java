package unnamed;

/** Maps a time in microseconds to the byte positions a seek can start from. */
public interface SeekableMap {
    boolean isSeekable();

    SeekPointPair getSeekPoints(long timeUs);

    long getDurationUs();
}
