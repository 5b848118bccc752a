package unnamed;

/** Values of the system read once for the runtime. */
public final class SystemProps {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    private SystemProps() {
    }
}
