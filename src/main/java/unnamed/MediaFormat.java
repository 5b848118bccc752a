package unnamed;

/** The format of one track; a side is -1 when unknown. */
public final class MediaFormat {
    public final int width;
    public final int height;

    public MediaFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
