package unnamed;

/** The player as its listeners see it. */
public final class PlayerHandle {
    public MediaMetadataInfo mediaMetadata;
}
