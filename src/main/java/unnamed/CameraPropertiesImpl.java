/*
 * Answers property lookups for one camera by passing each key to the CameraCharacteristics it was
 * built with, and keeps the camera id beside them.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * A camera's properties read from its CameraCharacteristics.
 */
public class CameraPropertiesImpl implements CameraProperties {
    public final String cameraId;
    public final CameraCharacteristics characteristics;

    public CameraPropertiesImpl(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    @Override
    public Object get(CameraCharacteristics.Key key) {
        // A key these characteristics do not hold comes back as null.
        return characteristics.get(key);
    }
}
