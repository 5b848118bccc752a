package unnamed;

/**
 * The camera use cases.
 */
public enum UseCaseInfo {
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE
}
