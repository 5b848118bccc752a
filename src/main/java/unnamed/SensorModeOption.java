package unnamed;

/**
 * A stream's sensor pixel mode (CameraMetadata.SENSOR_PIXEL_MODE_*).
 */
public final class SensorModeOption {
    public final int value;

    public SensorModeOption(int value) {
        this.value = value;
    }
}
