package unnamed;

/** A source of encoded message fields. */
public interface InputReader {
}
