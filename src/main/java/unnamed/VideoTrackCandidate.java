/*
 * Describes one track of a track group as a candidate for video selection, together with the
 * selector parameters, the two support levels and the size flag, all passed in by the caller.
 */
package unnamed;

/** A video track up for selection, with whether its size stays within the viewport's limit. */
public final class VideoTrackCandidate {
    public final int groupIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final MediaFormat format;
    public final SelectorParameters parameters;
    public final int formatSupport;
    public final int adaptationSupport;
    public final boolean isWithinMaxSize;

    public VideoTrackCandidate(int groupIndex, TrackGroupInfo group, int trackIndex, SelectorParameters parameters,
            int formatSupport, int adaptationSupport, boolean isWithinMaxSize) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        // The format is looked up once here, so trackIndex must be a valid index into
        // group.formats, or construction throws.
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.adaptationSupport = adaptationSupport;
        this.isWithinMaxSize = isWithinMaxSize;
    }
}
