package unnamed;

import android.graphics.ImageFormat;
import android.view.Surface;

/**
 * Draws the preview into its surface. applyConfig makes a stream config the active one, read in
 * the renderer's image format: YUV_420_888 in YUV mode, else the config's own format.
 */
public final class PreviewRenderer {
    public boolean ready;
    public Surface surface;
    public ImageFormatMode imageFormat = ImageFormatMode.DEFAULT;
    public StreamConfig pendingConfig;
    public StreamConfig activeConfig;
    public int outputFormat = ImageFormat.UNKNOWN;

    public void applyConfig(StreamConfig config) {
        activeConfig = config;
        outputFormat = imageFormat == ImageFormatMode.YUV ? ImageFormat.YUV_420_888 : config.format;
    }
}
