package unnamed;

import android.content.Context;

/** What the app's extra renderer is made from: the context and the track type it renders. */
public final class RendererSetup {
    public final Context context;
    public final int trackType;

    public RendererSetup(Context context, int trackType) {
        this.context = context;
        this.trackType = trackType;
    }
}
