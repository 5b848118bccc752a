package unnamed;

import android.os.Handler;

/** Makes the player's renderers; each reports to its listener on the handler's thread. */
public interface RendererFactory {
    PlaybackRenderer[] createCallbacks(Handler handler, PlayerComponentListener videoListener, PlayerComponentListener audioListener,
            PlayerComponentListener textListener, PlayerComponentListener metadataListener);
}
