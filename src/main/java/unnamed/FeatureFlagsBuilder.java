package unnamed;

/**
 * Collects the three flags, all off at first, and builds FeatureFlags from them.
 */
public final class FeatureFlagsBuilder {
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;

    public FeatureFlags build() {
        return new FeatureFlags(this);
    }
}
