package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

/**
 * Audio device callbacks: kind 2 keeps BluetoothScoReceiver's input devices in step, kind 3 runs
 * BtMicHandler.onAudioDevicesChanged.
 */
public final class DeviceCallbackAdapter extends AudioDeviceCallback {
    public final int kind;
    public final Object target;

    public DeviceCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] added) {
        changed(added, true);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
        changed(removed, false);
    }

    private void changed(AudioDeviceInfo[] list, boolean added) {
        switch (kind) {
            case 2: {
                var receiver = (BluetoothScoReceiver) target;
                for (var d : list) {
                    // The same inputs start() keeps: no telephony, remote submix or echo reference.
                    int t = d.getType();
                    if (!d.isSource() || t == AudioDeviceInfo.TYPE_TELEPHONY
                            || t == AudioDeviceInfo.TYPE_REMOTE_SUBMIX
                            || t == AudioDeviceInfo.TYPE_ECHO_REFERENCE) continue;
                    if (added) receiver.devices.add(d);
                    else receiver.devices.remove(d);
                }
                break;
            }
            case 3:
                BtMicHandler.onAudioDevicesChanged((BtMicHandler) target);
                break;
        }
    }
}
