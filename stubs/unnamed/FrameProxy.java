// Stand-in for CameraX's image proxy: one analysis frame, its size and encoded image, closed when done.
package unnamed;

public class FrameProxy {
    public final int width;
    public final int height;
    public final byte[] image;
    public boolean closed;

    public FrameProxy(int width, int height, byte[] image) {
        this.width = width;
        this.height = height;
        this.image = image;
    }

    /** Hands the frame back to the camera. */
    public void close() {
        closed = true;
    }
}
