package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Camera keys that exist only from some API level on.
 */
public final class ApiCompat {
    private ApiCompat() {
    }

    /** API 30. */
    public static CameraCharacteristics.Key zoomRatioRangeKey() {
        return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
    }
}
