package unnamed;

/**
 * Text for camera ids in log messages.
 */
public final class CameraIds {
    private CameraIds() {
    }

    public static String describe(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
