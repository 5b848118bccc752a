/*
 * Takes the barcodes found in one camera frame and turns them into result maps for the scanner's
 * callbacks. In NO_DUPLICATES mode, a frame whose raw values match the previous scan is dropped.
 * If a scan window is set, only barcodes inside it are kept. When images are emitted, the results
 * go to a coroutine dispatch. Otherwise they go straight to the result callback, with width and
 * height set by the sensor rotation. Every other path calls ScannerController.finishFrame with the
 * shared busy flag, completion and frame. Exceptions are passed to the error callback as a
 * message.
 */
package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class BarcodeScanResultHandler implements kotlin.jvm.functions.Function1
{
    public final ScannerController scanner;
    public final FrameProxy frame;
    public final InputImage inputImage;
    public final AtomicBoolean busy;
    public final FrameCompletion completion;
    
    public BarcodeScanResultHandler(final ScannerController scanner, final FrameProxy frame, final InputImage inputImage, final AtomicBoolean busy, final FrameCompletion completion) {
        this.scanner = scanner;
        this.frame = frame;
        this.inputImage = inputImage;
        this.busy = busy;
        this.completion = completion;
    }
    
    @Override
    public final Object invoke(final Object barcodes) {
        final ScannerController scanner = this.scanner;
        final FrameProxy frame = this.frame;
        final AtomicBoolean busy = this.busy;
        final FrameCompletion completion = this.completion;
        // The untyped argument is cast to a list of ML Kit barcodes, so a non-list argument fails
        // here, outside the try block.
        final List<Barcode> list = (List<Barcode>)barcodes;
        try {
            // Duplicate suppression compares the ordered list of non-null raw values with the last
            // stored list. For example, two consecutive frames that both read ["A","B"] cause the
            // second frame to be finished without emitting anything, but ["B","A"] is not equal
            // and is emitted.
            if (scanner.detectionMode == DetectionMode.NO_DUPLICATES) {
                list.getClass();
                final ArrayList<String> rawValues = new ArrayList<String>();
                final Iterator<Barcode> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final String rawValue = iterator.next().getRawValue();
                    if (rawValue != null) {
                        rawValues.add(rawValue);
                    }
                }
                final List scannedValues = kotlin.collections.CollectionsKt.toList(rawValues);
                if (scannedValues.equals(scanner.lastScanned)) {
                    ScannerController.finishFrame(busy, completion, frame);
                    return Unit.INSTANCE;
                }
                // An empty list is never stored. A frame with no readable values therefore leaves
                // lastScanned unchanged, and the same code seen again after that blank frame is
                // still suppressed.
                if (!scannedValues.isEmpty()) {
                    scanner.lastScanned = scannedValues;
                }
            }
            final ArrayList results = new ArrayList();
            for (final Barcode barcode : list) {
                // The window is read once per barcode; a null window means every barcode is kept.
                final List scanWindow = scanner.scanWindow;
                if (scanWindow == null) {
                    barcode.getClass();
                    results.add(BarcodeMapper.toMap(barcode));
                    continue;
                }
                barcode.getClass();
                if (ScannerController.isInScanWindow(scanWindow, barcode, frame)) {
                    results.add(BarcodeMapper.toMap(barcode));
                }
            }
            // With nothing to report, the frame is released and neither callback is invoked.
            if (results.isEmpty()) {
                ScannerController.finishFrame(busy, completion, frame);
                return Unit.INSTANCE;
            }
            final CameraHandle camera = scanner.camera;
            CameraInfoHandle info;
            int rotation;
            // With no camera or no camera info, the rotation stays 0, and the image is treated as
            // upright.
            if (camera != null && (info = camera.getInfo()) != null) {
                rotation = ((SensorInfo)info).getSensorRotationDegrees();
            }
            else {
                rotation = 0;
            }
            // Width and height are swapped when the sensor is rotated by 90 or 270 degrees.
            final boolean upright = rotation % 180 == 0;
            if (scanner.emitWithImage) {
                // This path returns without finishing the frame here; busy, completion and frame
                // are handed to ScanResultDispatch along with the results.
                CoroutineLaunchers.launch(ScopeFactory.scopeOf(ScopeElement.ROOT), null, new ScanResultDispatch(completion, frame, scanner, results, busy, null), 3);
                return Unit.INSTANCE;
            }
            // The finally block releases the frame whether or not onScanned throws. If it throws,
            // the exception then reaches the outer catch.
            try {
                final ScanResultCallback callback = scanner.resultCallback;
                final InputImage image = this.inputImage;
                // For example, with a rotation of 90 and a 640x480 image, the callback receives
                // width 480 and height 640; at 0 or 180 it receives 640x480.
                callback.onScanned(results, null, upright ? image.getWidth() : image.getHeight(), upright ? image.getHeight() : image.getWidth());
            }
            finally {
                ScannerController.finishFrame(busy, completion, frame);
            }
            return Unit.INSTANCE;
        }
        catch (final Exception ex) {
            // The frame is released before the error is reported. When the exception has no
            // localized message, its toString text is sent instead.
            ScannerController.finishFrame(busy, completion, frame);
            final ScanErrorCallback errorCallback = scanner.errorCallback;
            final String localizedMessage = ex.getLocalizedMessage();
            errorCallback.onError(localizedMessage == null ? ex.toString() : localizedMessage);
        }
        return Unit.INSTANCE;
    }
}
