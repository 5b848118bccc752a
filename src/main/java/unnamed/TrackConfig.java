/*
 * Holds a set of numeric limits, lists, flags and overrides, all copied into final fields from a
 * TrackConfigBuilder. roleFlags and tracks pass through FrozenMap.copyOf and FrozenSet.copyOf. The
 * other reference fields are assigned the builder's own objects. equals and hashCode cover every
 * field, so two configs built from builders with equal settings compare equal and hash alike. The
 * static initializer runs once at class load, creates a config from a fresh builder and calls
 * KeyFormat and StringUtils helpers, and keeps none of the results.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public class TrackConfig {

    public final FrozenSet tracks;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxFrameRate;
    public final int maxVideoBitrate;
    public final boolean count;
    public final FrozenList preferredLanguages;
    public final int maxAudioChannelCount;
    public final int maxAudioBitrate;

    public final int minVideoWidth;

    public final int minVideoHeight;

    public final FrozenList preferredMimeTypes;

    public final FrozenList blockedTypes;
    public final int selectionFlags;
    public final OverrideSettings overrides;
    public final FrozenList excludedTypes;

    public final FrozenMap  roleFlags;

    static {
        TrackConfigBuilder   builder = new TrackConfigBuilder();
        new TrackConfig(builder);
        KeyFormat.fromInt(1);
        KeyFormat.fromInt(2);
        KeyFormat.fromInt(3);
        KeyFormat.fromInt(4);
        StringUtils.ofInts(5, 6, 7, 8, 9);
        StringUtils.ofInts(10, 11, 12, 13, 14);
        StringUtils.ofInts(15, 16, 17, 18, 19);
        StringUtils.ofInts(20, 21, 22, 23, 24);
        StringUtils.ofInts(25, 26, 27, 28, 29);
        KeyFormat.fromInt(30);
        KeyFormat.fromInt(31);
    }

    public TrackConfig(TrackConfigBuilder   builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxFrameRate = builder.maxFrameRate;
        maxVideoBitrate = builder.maxVideoBitrate;
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        count = builder.count;
        preferredLanguages = builder.preferredLanguages;
        preferredMimeTypes = builder.preferredMimeTypes;
        maxAudioChannelCount = builder.maxAudioChannelCount;
        maxAudioBitrate = builder.maxAudioBitrate;
        blockedTypes = builder.blockedTypes;
        overrides = builder.overrides;
        excludedTypes = builder.excludedTypes;
        selectionFlags = builder.selectionFlags;
        // roleFlags and tracks go through copyOf; every other field is assigned directly from the
        // builder.
        roleFlags = FrozenMap.copyOf(builder.roleFlags);
        tracks = FrozenSet.copyOf(builder.tracks);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            TrackConfig config = (TrackConfig)other;
            // The list, set and overrides fields are compared with equals on this side, so they
            // must not be null. roleFlags goes through Intrinsics.areEqual.
            return maxVideoWidth == config.maxVideoWidth && maxVideoHeight == config.maxVideoHeight && maxFrameRate == config.maxFrameRate && maxVideoBitrate == config.maxVideoBitrate && count == config.count && minVideoWidth == config.minVideoWidth && minVideoHeight == config.minVideoHeight && preferredLanguages.equals(config.preferredLanguages) && preferredMimeTypes.equals(config.preferredMimeTypes) && maxAudioChannelCount == config.maxAudioChannelCount && maxAudioBitrate == config.maxAudioBitrate && blockedTypes.equals(config.blockedTypes) && overrides.equals(config.overrides) && excludedTypes.equals(config.excludedTypes) && selectionFlags == config.selectionFlags && Intrinsics.areEqual(this.roleFlags, config.roleFlags) && tracks.equals(config.tracks);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from maxVideoWidth + 31 and folds in each later field as result*31 + field, with
        // some steps using 961 (31*31) or other fixed multipliers. Example: widths and heights of
        // 0 give (0+31)*31+0 = 961 after the first two fields. Any field added to equals must also
        // be added here.
        int result = (((((((maxVideoWidth + 31) * 31 + maxVideoHeight) * 31 + maxFrameRate) * 31 + maxVideoBitrate) * 28629151 + (count ? 1 : 0)) * 31 + minVideoWidth) * 31 + minVideoHeight) * 31;
        // Like equals, this dereferences preferredLanguages, so a null list throws here too.
        result = (preferredLanguages.hashCode() + result) * 961;
        result = (((this.preferredMimeTypes.hashCode() + result) * 961 + maxAudioChannelCount) * 31 + maxAudioBitrate) * 31;
        result = (blockedTypes.hashCode() + result) * 31;
        result = (overrides.hashCode() + result) * 31;
        result = ((excludedTypes.hashCode() + result) * 31 + selectionFlags) * 887503681;
        result = (this.roleFlags.hashCode() + result) * 31;
        // tracks is added last, with no multiplier after it.
        return tracks.hashCode() + result;
    }


}
