package unnamed;

/**
 * Default values for stream config options.
 */
public final class StreamOptionDefaults {
    public static final StreamOutputType NONE = StreamOutputType.NONE;

    private StreamOptionDefaults() {
    }
}
