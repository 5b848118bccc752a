package unnamed;

import java.util.List;

/**
 * Identifies the camera, or the cameras used together, a session runs on; equal ids, equal
 * identifiers.
 */
public final class CameraIdentifier {
    public final List<String> cameraIds;

    public CameraIdentifier(List<String> cameraIds) {
        this.cameraIds = cameraIds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraIdentifier && cameraIds.equals(((CameraIdentifier) o).cameraIds);
    }

    @Override
    public int hashCode() {
        return cameraIds.hashCode();
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + cameraIds;
    }
}
