// Stand-in for CameraX's bound camera: the information about it.
package unnamed;

public class CameraHandle {
    public final CameraInfoHandle info;

    public CameraHandle(CameraInfoHandle info) {
        this.info = info;
    }

    public CameraInfoHandle getInfo() {
        return info;
    }
}
