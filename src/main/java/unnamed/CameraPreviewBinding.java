package unnamed;

import io.flutter.view.TextureRegistry;

/**
 * Ties a camera preview to the Flutter surface producer it currently draws into.
 */
public final class CameraPreviewBinding {
    public TextureRegistry.SurfaceProducer surfaceProducer;

    public CameraPreviewBinding(TextureRegistry.SurfaceProducer surfaceProducer) {
        this.surfaceProducer = surfaceProducer;
    }
}
