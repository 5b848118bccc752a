/*
 * Wraps an OrientationEventListener whose callback maps each known reading in degrees to a Surface
 * rotation constant. It notifies the listeners only when that rotation differs from the last one
 * stored.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Turns the device orientation into a display rotation (Surface.ROTATION_*) and tells the
 * listeners when it changes. currentRotation is -1 until the first reading.
 */
public final class RotationMonitor {
    public final Object lock = new Object();
    public final List<IntConsumer> listeners = new ArrayList<>();
    public int currentRotation = -1;
    public final OrientationEventListener orientationListener;

    public RotationMonitor(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Each quadrant is centred on one angle: 300 or 20 degrees give ROTATION_0, 250
                // gives ROTATION_90, 180 gives ROTATION_180 and 100 gives ROTATION_270.
                int rotation = degrees >= 315 || degrees < 45 ? Surface.ROTATION_0
                        : degrees >= 225 ? Surface.ROTATION_90
                        : degrees >= 135 ? Surface.ROTATION_180 : Surface.ROTATION_270;
                List<IntConsumer> targets;
                // The compare and the update share the lock, so two readings cannot both pass as a
                // change. Listeners are then called on a copy, outside the lock.
                synchronized (lock) {
                    if (rotation == currentRotation) {
                        return;
                    }
                    currentRotation = rotation;
                    targets = new ArrayList<>(listeners);
                }
                for (IntConsumer listener : targets) {
                    listener.accept(rotation);
                }
            }
        };
    }
}
