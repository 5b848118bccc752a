package unnamed;

/** Gives the seek map and presentation times of a stream. */
public interface PositionSeeker {
    SeekableMap createTicker();

    long getPresentationTime(ExtractorSource source);
}
