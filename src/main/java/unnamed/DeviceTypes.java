package unnamed;

import android.media.AudioDeviceInfo;

public final class DeviceTypes {
    private DeviceTypes() {}

    /** Bluetooth devices that carry call audio: SCO, or a BLE headset. */
    public static boolean isScoType(int type) {
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }
}
