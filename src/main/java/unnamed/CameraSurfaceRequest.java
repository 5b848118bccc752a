package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera's request for a surface of the given resolution. The provider gives a surface, or
 * declines. invalidate() asks the camera for a new request through the recreation future. No camera
 * here hands a surface back, so the executor and consumer given with it are not kept.
 */
public final class CameraSurfaceRequest {
    public final Size resolution;
    public final StreamConfig outputSpec;
    public final PendingFuture recreationFuture;
    private final AtomicReference recreationCompleter = new AtomicReference();
    public Surface surface;
    public boolean declined;

    public CameraSurfaceRequest(Size resolution, StreamConfig outputSpec) {
        this.resolution = resolution;
        this.outputSpec = outputSpec;
        this.recreationFuture = FutureAdapter.getFuture(new TaskDispatcher(0, this, recreationCompleter));
    }

    public void provideSurface(Surface surface, Executor executor, ResultConsumer consumer) {
        this.surface = surface;
    }

    public void willNotProvideSurface() {
        declined = true;
    }

    public void invalidate() {
        ((FutureCompleter) recreationCompleter.get()).set(null);
    }
}
