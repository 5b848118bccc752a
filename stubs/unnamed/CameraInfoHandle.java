// Stand-in for CameraX's camera information; SensorInfo is the kind that knows the sensor.
package unnamed;

public interface CameraInfoHandle {
}
