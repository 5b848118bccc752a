package unnamed;

import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The barcode scanner's state between frames: how repeats are treated, the scan window, the bound
 * camera and where results and errors go.
 */
public final class ScannerController {
    public final DetectionMode detectionMode;
    public final boolean emitWithImage;
    public final ScanResultCallback resultCallback;
    public final ScanErrorCallback errorCallback;
    /** Raw values of the last frame that had any, for NO_DUPLICATES. */
    public List lastScanned;
    /** Left, top, right and bottom as fractions of the frame, or null to keep every barcode. */
    public List scanWindow;
    public CameraHandle camera;

    public ScannerController(DetectionMode detectionMode, boolean emitWithImage, ScanResultCallback resultCallback, ScanErrorCallback errorCallback) {
        this.detectionMode = detectionMode;
        this.emitWithImage = emitWithImage;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    /** Whether the barcode's box lies wholly inside the scan window scaled to the frame. */
    public static boolean isInScanWindow(List scanWindow, Barcode barcode, FrameProxy frame) {
        Rect box = barcode.boundingBox;
        if (box == null) {
            return false;
        }
        Rect window = new Rect(scale(scanWindow, 0, frame.width), scale(scanWindow, 1, frame.height),
                scale(scanWindow, 2, frame.width), scale(scanWindow, 3, frame.height));
        return window.contains(box);
    }

    private static int scale(List window, int index, int size) {
        return Math.round(((Number) window.get(index)).floatValue() * size);
    }

    /** Ends the work on a frame: hands it back, clears busy and tells the analyzer. */
    public static void finishFrame(AtomicBoolean busy, FrameCompletion completion, FrameProxy frame) {
        frame.close();
        busy.set(false);
        completion.complete();
    }
}
