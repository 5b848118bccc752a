package unnamed;

/** Marks a lite protocol message type. */
public interface LiteMessageMarker {
}
