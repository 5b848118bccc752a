/*
 * The public fields start at their least restrictive values: maximums at Integer.MAX_VALUE,
 * minimums and selectionFlags at zero, count false, and lists, maps and sets empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The values a TrackConfig copies; by default nothing is limited, preferred or blocked. */
public final class TrackConfigBuilder {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public int maxFrameRate = Integer.MAX_VALUE;
    public int maxVideoBitrate = Integer.MAX_VALUE;
    public int minVideoWidth;
    public int minVideoHeight;
    public boolean count;
    public FrozenList preferredLanguages = FrozenList.EMPTY;
    public FrozenList preferredMimeTypes = FrozenList.EMPTY;
    public int maxAudioChannelCount = Integer.MAX_VALUE;
    public int maxAudioBitrate = Integer.MAX_VALUE;
    public FrozenList blockedTypes = FrozenList.EMPTY;
    /**
     * Each builder creates its own map and set objects, while all the list fields share
     * FrozenList.EMPTY.
     */
    public OverrideSettings overrides = new OverrideSettings(new HashMap());
    public FrozenList excludedTypes = FrozenList.EMPTY;
    public int selectionFlags;
    public Map roleFlags = new HashMap();
    public Set tracks = new HashSet();
}
