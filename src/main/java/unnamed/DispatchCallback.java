package unnamed;

import android.view.Surface;

import io.flutter.view.TextureRegistry;

/**
 * Kind 28 (a surface request): when Flutter cleans up the producer's surface, the request is
 * invalidated so the camera asks for a new surface. Kind 1 (a surface): when the camera is done
 * with the surface, it is released.
 */
public final class DispatchCallback implements TextureRegistry.SurfaceProducer.Callback, ResultConsumer {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurfaceCleanup() {
        ((CameraSurfaceRequest) target).invalidate();
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
