package unnamed;

/** A sentinel object, compared by identity. */
public interface Marker {
}
