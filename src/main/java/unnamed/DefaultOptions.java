package unnamed;

/** Options with every value at its default. */
public final class DefaultOptions {
    public static DefaultOptions create() {
        return new DefaultOptions();
    }
}
