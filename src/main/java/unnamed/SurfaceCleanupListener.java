/*
 * Result callback that ignores its argument and tears down one texture-and-surface pair for its
 * owning tracker.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Releases the surface texture and its surface, then lets the owner recheck its active surfaces.
 */
public final class SurfaceCleanupListener implements ResultConsumer {

    public final SurfaceTracker owner;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;


    public SurfaceCleanupListener(SurfaceTracker owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // The frame listener is cleared first so that no frame callback reaches the texture after
        // release.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The count drops before checkRelease, so the owner sees this surface as gone.
        owner.activeSurfaces--;
        owner.checkRelease();
    }
}
