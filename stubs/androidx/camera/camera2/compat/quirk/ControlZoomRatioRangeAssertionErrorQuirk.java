// Stands in for CameraX's quirk marking devices known to throw AssertionError when
// CONTROL_ZOOM_RATIO_RANGE is read. Only its class is used, as a key into DeviceQuirks.
package androidx.camera.camera2.compat.quirk;

public final class ControlZoomRatioRangeAssertionErrorQuirk {
}
