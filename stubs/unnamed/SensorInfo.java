// Stand-in for CameraX's camera information about the sensor: how far it is turned from the display.
package unnamed;

public class SensorInfo implements CameraInfoHandle {
    public final int sensorRotationDegrees;

    public SensorInfo(int sensorRotationDegrees) {
        this.sensorRotationDegrees = sensorRotationDegrees;
    }

    public int getSensorRotationDegrees() {
        return sensorRotationDegrees;
    }
}
