package unnamed;

/**
 * The preview view holding the renderer that draws the camera frames.
 */
public final class PreviewHost {
    public final PreviewRenderer renderer;

    public PreviewHost(PreviewRenderer renderer) {
        this.renderer = renderer;
    }
}
