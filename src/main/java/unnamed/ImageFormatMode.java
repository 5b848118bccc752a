package unnamed;

/**
 * The image format a preview renderer works in.
 */
public enum ImageFormatMode {
    DEFAULT,
    YUV
}
