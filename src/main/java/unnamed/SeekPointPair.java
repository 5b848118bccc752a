package unnamed;

/** The seek points at or before a time (first) and after it (second); equal when one point fits. */
public final class SeekPointPair {
    public final TimedPosition first;
    public final TimedPosition second;

    public SeekPointPair(TimedPosition first, TimedPosition second) {
        this.first = first;
        this.second = second;
    }
}
