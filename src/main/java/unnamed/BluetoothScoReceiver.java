/*
 * Readies a Bluetooth headset microphone and tells a ScoListener through onReady when the caller
 * may go on. start registers for SCO audio state broadcasts and device changes on the given
 * handler and collects input sources. If a SCO-type source exists, it routes to a headset: on API
 * 31 and up by setting the communication device and signalling at once, below that by starting SCO
 * and letting onReceive signal. The shared finished flag stops later broadcasts from signalling
 * again, and stop undoes the registrations and the route.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BluetoothScoReceiver extends BroadcastReceiver {
    public final AudioManager audioManager;
    /**
     * Input sources gathered by start, used only to ask whether any is a SCO type.
     */
    public final HashSet devices;
    public final IntentFilter filter;
    public final Handler handler;
    public final Context context;
    /**
     * Set just before onReady is called; onReceive checks it.
     */
    public boolean finished;
    public ScoListener callback;
    public boolean registered;
    public DeviceCallbackAdapter deviceCallback;

    public BluetoothScoReceiver(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        this.filter = new IntentFilter();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.devices = new HashSet();
        this.filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    public final void start(ScoListener callback) {
        // The receiver is registered before any early return, so stop is needed to unregister it
        // even when onReady came straight from start.
        this.context.registerReceiver(this, this.filter, null, this.handler);
        this.registered = true;
        this.callback = callback;
        this.deviceCallback = new DeviceCallbackAdapter(2, this);
        this.audioManager.registerAudioDeviceCallback(this.deviceCallback, this.handler);
        // GET_DEVICES_INPUTS asks for input devices only.
        AudioDeviceInfo[] inputs = this.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        // Input sources, leaving out telephony (18), remote submix (25) and echo reference (28)
        ArrayList sources = new ArrayList();
        for (Object element : Arrays.asList(inputs)) {
            AudioDeviceInfo source = (AudioDeviceInfo) element;
            if (source.isSource() && source.getType() != AudioDeviceInfo.TYPE_TELEPHONY
                    && source.getType() != AudioDeviceInfo.TYPE_REMOTE_SUBMIX
                    && source.getType() != AudioDeviceInfo.TYPE_ECHO_REFERENCE) {
                sources.add(element);
            }
        }

        this.devices.addAll(sources);
        if (this.devices.isEmpty()) {
            this.finished = true;
            callback.onReady();
            return;
        }

        // Only asks whether any source passes DeviceTypes.isScoType; the device it stops at is not
        // used later. With none, onReady comes at once.
        Iterator iterator = this.devices.iterator();
        AudioDeviceInfo candidate;
        do {
            if (!iterator.hasNext()) {
                this.finished = true;
                callback.onReady();
                return;
            }

            candidate = (AudioDeviceInfo) iterator.next();
        } while (!DeviceTypes.isScoType(candidate.getType()));

        // With no SCO available outside a call, the caller is released without a route change.
        if (!this.audioManager.isBluetoothScoAvailableOffCall()) {
            this.finished = true;
            callback.onReady();
        } else if (!this.audioManager.isBluetoothScoAvailableOffCall()) {
            this.finished = true;
            callback.onReady();
        } else if (Build.VERSION.SDK_INT >= 31) {
            List<AudioDeviceInfo> available = this.audioManager.getAvailableCommunicationDevices();
            // Prefer a BLE headset (26), then a Bluetooth SCO device (7)
            AudioDeviceInfo device = null;
            for (AudioDeviceInfo element : available) {
                if (element.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                    device = element;
                    break;
                }
            }

            if (device == null) {
                for (AudioDeviceInfo element : available) {
                    if (element.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        device = element;
                        break;
                    }
                }
            }

            if (device == null) {
                this.finished = true;
                callback.onReady();
            } else {
                this.audioManager.setCommunicationDevice(device);
                this.finished = true;
                callback.onReady();
            }
        } else if (this.audioManager.isBluetoothScoOn()) {
            this.finished = true;
            callback.onReady();
        } else {
            // The one path with no onReady here; it comes from onReceive on a connected or error
            // state.
            this.audioManager.startBluetoothSco();
        }
    }

    /**
     * Undoes the route and the registrations from start. Below API 31, SCO is stopped only when it
     * is on.
     */
    public final void stop() {
        if (this.registered) {
            this.context.unregisterReceiver(this);
            this.registered = false;
        }
        if (this.deviceCallback != null) {
            this.audioManager.unregisterAudioDeviceCallback(this.deviceCallback);
            this.deviceCallback = null;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            // Clears whatever communication device is set, not only one set by start.
            this.audioManager.clearCommunicationDevice();
        } else if (this.audioManager.isBluetoothScoOn()) {
            this.audioManager.stopBluetoothSco();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields Integer.MIN_VALUE, which matches no case and is ignored.
        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, Integer.MIN_VALUE);
        switch(state) {
            // An error releases the caller as well, so it does not keep waiting after SCO fails.
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                if (!this.finished) {
                    ScoListener pending = this.callback;
                    this.finished = true;
                    if (pending != null) {
                        pending.onReady();
                    }
                }
                break;
            // A disconnect neither signals nor changes finished.
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                break;
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                if (!this.finished) {
                    this.finished = true;
                    ScoListener listener = this.callback;
                    if (listener != null) {
                        listener.onReady();
                    }
                }
        }

    }

}
