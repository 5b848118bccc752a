package unnamed;

/**
 * A stream's timestamp base (OutputConfiguration.TIMESTAMP_BASE_*).
 */
public final class TimestampOption {
    public final int value;

    public TimestampOption(int value) {
        this.value = value;
    }
}
