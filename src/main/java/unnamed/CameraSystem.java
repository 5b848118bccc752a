package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The camera stack's root: device manager, camera repository, the rotation monitor (made on first
 * use) and the executor camera work runs on.
 */
public final class CameraSystem {
    /** Watches the camera devices until stopped. */
    public interface DeviceManager {
        void stop();
    }

    public final DeviceManager deviceManager;
    public final Lazy rotationMonitor;
    public final CameraStore repository = new CameraStore();
    public final Executor executor;

    public CameraSystem(Context context, DeviceManager deviceManager, Executor executor) {
        this.deviceManager = deviceManager;
        this.executor = executor;
        this.rotationMonitor = LazyKt.lazy(() -> new RotationMonitor(context));
    }
}
