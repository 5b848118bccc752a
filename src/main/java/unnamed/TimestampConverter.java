package unnamed;

/** Turns a time in microseconds into the target time a seek map works in. */
public interface TimestampConverter {
    long scaleTimestamp(long timestamp);
}
