package unnamed;

/** The metadata of the media item playing. */
public final class MediaMetadataInfo {
}
