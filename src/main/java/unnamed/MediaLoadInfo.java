package unnamed;

/** What a load brought: its data type, the track type (1 audio, 2 video, 3 text) and format. */
public final class MediaLoadInfo {
    public final int dataType;
    public final int trackType;
    public final MediaFormat trackFormat;
    public final int selectionReason;

    public MediaLoadInfo(int dataType, int trackType, MediaFormat trackFormat, int selectionReason) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
    }
}
