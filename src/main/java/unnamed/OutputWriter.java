package unnamed;

/** A sink for encoded message fields. */
public interface OutputWriter {
}
