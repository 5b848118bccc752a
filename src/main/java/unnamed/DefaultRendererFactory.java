/*
 * Builds four renderers on each call, all posting to the given handler and each reporting to its
 * own listener; the context is only stored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/** The standard renderers: video, audio, text, then metadata. */
public final class DefaultRendererFactory {
    public final Context context;

    public DefaultRendererFactory(Context context) {
        this.context = context;
    }

    public PlaybackRenderer[] createRenderers(Handler handler, PlayerComponentListener videoListener, PlayerComponentListener audioListener,
            PlayerComponentListener textListener, PlayerComponentListener metadataListener) {
        // Positions are fixed, so code that reads the array by index finds video at 0 and metadata
        // at 3.
        return new PlaybackRenderer[] {
            new PlaybackRenderer(2, handler, videoListener),
            new PlaybackRenderer(1, handler, audioListener),
            new PlaybackRenderer(3, handler, textListener),
            new PlaybackRenderer(5, handler, metadataListener)
        };
    }
}
