package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * A camera's static properties.
 */
public interface CameraProperties {
    Object get(CameraCharacteristics.Key key);
}
