package unnamed;

import java.util.List;

/** Receives the barcodes of a frame as maps, with the frame's image when asked for, and its size. */
public interface ScanResultCallback {
    void onScanned(List barcodes, byte[] image, int width, int height);
}
