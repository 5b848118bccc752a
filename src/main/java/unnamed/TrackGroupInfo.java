package unnamed;

/** A group of tracks carrying the same content in different formats. */
public final class TrackGroupInfo {
    public final MediaFormat[] formats;
    public final int length;

    public TrackGroupInfo(MediaFormat... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
