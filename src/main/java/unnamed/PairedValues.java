package unnamed;

/** Two values handed on together. */
public final class PairedValues {
    public final Object first;
    public final Object second;

    public PairedValues(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
