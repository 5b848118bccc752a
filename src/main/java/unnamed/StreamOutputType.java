package unnamed;

/**
 * Where a stream's frames go. NONE: no output type given.
 */
public enum StreamOutputType {
    SURFACE,
    SURFACE_VIEW,
    SURFACE_TEXTURE,
    MEDIA_RECORDER,
    MEDIA_CODEC,
    NONE
}
