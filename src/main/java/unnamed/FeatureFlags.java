/*
 * Immutable holder of three boolean flags copied from a builder, with equality and hashing over
 * all three flags.
 */
package unnamed;

public final class FeatureFlags {
	public final boolean enabledA;
	public final boolean enabledB;
	public final boolean enabledC;



	public FeatureFlags(FeatureFlagsBuilder builder) {
		enabledA = builder.enabledA;
		enabledB = builder.enabledB;
		enabledC = builder.enabledC;
	}



	public static final FeatureFlags DEFAULT = new FeatureFlagsBuilder().build();

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object == null) {
			return false;
		}

		if (FeatureFlags.class != object.getClass()) {
			return false;
		}

		FeatureFlags other = (FeatureFlags)object;
		if ((enabledA != other.enabledA) || (enabledB != other.enabledB)
				|| (enabledC != other.enabledC)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Each flag gets its own bit (A=4, B=2, C=1), so each of the eight combinations hashes to
		// a distinct value from 0 to 7. For example, only A and C set gives 4+1=5.
		return (enabledA ? 1 << 2 : 0) + (enabledB ? 1 << 1 : 0) + (enabledC ? 1 : 0);
	}
}
