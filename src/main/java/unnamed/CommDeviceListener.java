package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Kind 1: on each change of communication device, moves the call off the earpiece again. */
public final class CommDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final int kind;
    public final AudioRouteController controller;

    public CommDeviceListener(int kind, AudioRouteController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onCommunicationDeviceChanged(AudioDeviceInfo device) {
        controller.moveAwayFromEarpiece();
    }
}
