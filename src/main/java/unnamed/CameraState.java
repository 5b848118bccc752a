package unnamed;

/**
 * What the bound camera can do; yuvCapable: it can give YUV frames to the preview.
 */
public final class CameraState {
    public final boolean yuvCapable;

    public CameraState(boolean yuvCapable) {
        this.yuvCapable = yuvCapable;
    }
}
