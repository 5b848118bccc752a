package unnamed;

import android.media.AudioManager;
import android.util.Log;

/** Kind 1: the alarm's audio focus listener; the alarm keeps playing, so a change is only logged. */
public final class FocusChangeCallback implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public FocusChangeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i("alarm", "focus " + focusChange);
    }
}
