/*
 * Pairs one text track's group and track indices with its format, the selector parameters, its
 * format support value and the language it is compared with.
 */
package unnamed;

/** A text track up for selection, with the language it is weighed against. */
public final class TextTrackCandidate {
    public final int groupIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final MediaFormat format;
    public final SelectorParameters parameters;
    public final int formatSupport;
    public final String language;

    public TextTrackCandidate(int groupIndex, TrackGroupInfo group, int trackIndex, SelectorParameters parameters,
            int formatSupport, String language) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        // trackIndex must lie within group.formats, or construction throws
        // ArrayIndexOutOfBoundsException.
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.language = language;
    }
}
