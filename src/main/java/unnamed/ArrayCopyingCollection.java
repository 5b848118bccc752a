package unnamed;

/** A collection that can copy its elements straight into an array. */
public interface ArrayCopyingCollection {
    /** Copies the elements into target from offset on and returns the offset after the last one. */
    int copyIntoArray(Object[] target, int offset);
}
