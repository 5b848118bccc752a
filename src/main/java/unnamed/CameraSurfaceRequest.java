package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera's request for a surface of the given resolution. The provider gives a surface with an
 * executor and a consumer told when the camera is done with it, or declines. invalidate() asks the
 * camera for a new request through the recreation future.
 */
public final class CameraSurfaceRequest {
    public final Size resolution;
    public final StreamConfig outputSpec;
    public final PendingFuture recreationFuture;
    private final AtomicReference recreationCompleter = new AtomicReference();
    public Surface surface;
    public boolean declined;
    private Executor resultExecutor;
    private ResultConsumer resultConsumer;

    public CameraSurfaceRequest(Size resolution, StreamConfig outputSpec) {
        this.resolution = resolution;
        this.outputSpec = outputSpec;
        this.recreationFuture = FutureAdapter.getFuture(new TaskDispatcher(0, this, recreationCompleter));
    }

    public void provideSurface(Surface surface, Executor executor, ResultConsumer consumer) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultConsumer = consumer;
    }

    public void willNotProvideSurface() {
        declined = true;
    }

    /** The camera no longer draws into the surface: its consumer gets it back. */
    public void surfaceReleased() {
        Surface released = surface;
        resultExecutor.execute(() -> resultConsumer.accept(released));
    }

    public void invalidate() {
        ((FutureCompleter) recreationCompleter.get()).set(null);
    }
}
