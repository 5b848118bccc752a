/*
 * Immutable value holding two required surface edges and a list of output configurations. Equality
 * and hashing cover all three fields, so equal instances fall into the same map or set slot.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the primary and secondary surface edges with their output configurations.
 */
public final class SurfaceEdgeConfig {

        public final SurfaceEdge primaryEdge;

        public final SurfaceEdge secondaryEdge;


    public final ArrayList outConfigs;

    public SurfaceEdgeConfig(
            SurfaceEdge primaryEdge,
            SurfaceEdge secondaryEdge, ArrayList outConfigs) {
        // Each missing edge is reported to Logger and then rejected with NullPointerException from
        // throw null. outConfigs is stored without a check.
        if (primaryEdge == null) {
            Logger.reportNull("Null primarySurfaceEdge");
            throw null;
        }
        this.primaryEdge = primaryEdge;
        if (secondaryEdge == null) {
            Logger.reportNull("Null secondarySurfaceEdge");
            throw null;
        }
        this.secondaryEdge = secondaryEdge;
        this.outConfigs = outConfigs;
    }

    @Override
    public String toString() {
        return "In{"
                + "primarySurfaceEdge="
                + primaryEdge
                + ", secondarySurfaceEdge="
                + secondaryEdge
                + ", outConfigs="
                + outConfigs
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SurfaceEdgeConfig) {
            SurfaceEdgeConfig that = (SurfaceEdgeConfig) o;
            // Fields are compared with equals, matching the fields mixed into hashCode.
            return this.primaryEdge.equals(that.primaryEdge)
                    && this.secondaryEdge.equals(that.secondaryEdge)
                    && this.outConfigs.equals(that.outConfigs);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in by multiplying by 1000003 and then XORing, starting from
        // 1. Order matters, so swapping the two edges usually gives a different hash.
        int h = 1;
        h *= 1000003;
        h ^= primaryEdge.hashCode() ;
        h *= 1000003;
        h ^= secondaryEdge.hashCode() ;
        h *= 1000003;
        h ^= outConfigs.hashCode();
        return h;
    }
}
