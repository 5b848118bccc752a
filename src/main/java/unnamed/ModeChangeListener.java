package unnamed;

import android.media.AudioManager;

/** On API 31+, each audio mode change makes the call-state handler emit its state. */
public final class ModeChangeListener implements AudioManager.OnModeChangedListener {
    public final CallStateStreamHandler handler;

    public ModeChangeListener(CallStateStreamHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onModeChanged(int mode) {
        handler.emitState("mode");
    }
}
