package unnamed;

import java.util.Map;

/** Track selection overrides by track group; equal when they hold the same overrides. */
public final class OverrideSettings {
    public final FrozenMap overrides;

    public OverrideSettings(Map overrides) {
        this.overrides = FrozenMap.copyOf(overrides);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OverrideSettings && overrides.equals(((OverrideSettings) other).overrides);
    }

    @Override
    public int hashCode() {
        return overrides.hashCode();
    }
}
