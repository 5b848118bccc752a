package unnamed;

import android.os.Handler;

/** Renders one track type (1 audio, 2 video, 3 text, 5 metadata), reporting to listener through handler. */
public class PlaybackRenderer {
    public final int trackType;
    public final Handler handler;
    public final PlayerComponentListener listener;

    public PlaybackRenderer(int trackType, Handler handler, PlayerComponentListener listener) {
        this.trackType = trackType;
        this.handler = handler;
        this.listener = listener;
    }
}
