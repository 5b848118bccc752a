package unnamed;

/**
 * A stream's dynamic range profile (DynamicRangeProfiles.*).
 */
public final class RangeOption {
    public final long value;

    public RangeOption(long value) {
        this.value = value;
    }
}
