/*
 * Routes both AudioDeviceCallback events into one changed call, and kind picks the work. Kind 2
 * adds or removes each input device in a BluetoothScoReceiver's device collection. Kind 3 calls
 * BtMicHandler.onAudioDevicesChanged whatever the devices were. Other kinds do nothing.
 */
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

    /**
     * The added flag records which callback fired, so kind 2 knows whether to add or remove each
     * device.
     */
    private void changed(AudioDeviceInfo[] devices, boolean added) {
        switch (kind) {
            case 2: {
                var receiver = (BluetoothScoReceiver) target;
                for (var device : devices) {
                    // The same inputs start() keeps: no telephony, remote submix or echo reference.
                    int type = device.getType();
                    if (!device.isSource() || type == AudioDeviceInfo.TYPE_TELEPHONY
                            || type == AudioDeviceInfo.TYPE_REMOTE_SUBMIX
                            || type == AudioDeviceInfo.TYPE_ECHO_REFERENCE) continue;
                    if (added) receiver.devices.add(device);
                    else receiver.devices.remove(device);
                }
                break;
            }
            case 3:
                // Kind 3 ignores both the array and whether the devices came or went.
                BtMicHandler.onAudioDevicesChanged((BtMicHandler) target);
                break;
        }
    }
}
