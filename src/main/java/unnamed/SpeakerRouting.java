/*
 * Immutable holder for a preferred device list, with value semantics taken from the list: two
 * instances are equal, and hash alike, when their lists are equal.
 */
package unnamed;

import java.util.List;

public final class SpeakerRouting {
    /**
     * Must be non-null, because equals, hashCode and toString all use it directly.
     */
    public final List preferredDeviceList;

    public SpeakerRouting(List preferredDeviceList) {
        super();
        this.preferredDeviceList = preferredDeviceList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SpeakerRouting) {
                if (this.preferredDeviceList.equals(((SpeakerRouting) other).preferredDeviceList)) {
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        return this.preferredDeviceList.hashCode();
    }

    public String toString() {
        return "SpeakerRouting(preferredDeviceList=" + this.preferredDeviceList + ")";
    }
}
