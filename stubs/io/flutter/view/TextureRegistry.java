// Stands in for Flutter's texture registry: only the surface producer a camera preview draws into,
// which the engine would show as a texture.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {

    /** Hands out a surface of the size last set; a new one once the old was released. */
    final class SurfaceProducer {
        /** Told by the engine when the surface goes away. */
        public interface Callback {
            void onSurfaceCleanup();
        }

        public Callback callback;
        public int width = 1;
        public int height = 1;
        private SurfaceTexture texture;
        private Surface surface;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            if (texture != null) {
                texture.setDefaultBufferSize(width, height);
            }
        }

        public Surface getSurface() {
            if (surface == null || !surface.isValid()) {
                texture = new SurfaceTexture(0);
                texture.setDefaultBufferSize(width, height);
                surface = new Surface(texture);
            }
            return surface;
        }
    }
}
