/*
 * Keeps voice calls off the built-in earpiece. handleCall serves "voice", which stores the on flag
 * and, on API 31 and up, registers or removes a communication-device listener and makes an
 * immediate move attempt, and "state", which only reports. moveAwayFromEarpiece switches the route
 * to the most preferred available device in PREFERRED_TYPES and counts each switch the platform
 * accepts. Both calls answer with the getState map.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class AudioRouteController {
    public final AudioManager audioManager;
    /**
     * Last on value from a "voice" call; while it is false, moveAwayFromEarpiece does nothing.
     */
    public boolean active;
    /**
     * Counts moves that setCommunicationDevice accepted; getState reports it as "moved".
     */
    public int movedCount;
    /**
     * Holds the registered listener, so a repeated "voice" on adds no second one and off can
     * remove the same instance.
     */
    public CommDeviceListener deviceChangedListener;
    // One thread serves the device listener however often voice is switched on and off.
    public final ExecutorService listenerExecutor = Executors.newSingleThreadExecutor();

    public AudioRouteController(Context context, Messenger messenger) {
        super();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Passes this controller to a MethodHandler set on the "inlandsea/route" channel.
        CallMethodChannel channel = new CallMethodChannel(messenger, "inlandsea/route");
        channel.setMethodCallHandler(new MethodHandler(16, this));
    }


    /**
     * Any other method gets notImplemented; any exception becomes a "route" error carrying its
     * message.
     */
    public static void handleCall(AudioRouteController controller, MethodInvocation call, MethodResult result) {
        try {
            String method = call.method;
            if (!method.equals("voice")) {
                if (method.equals("state")) {
                    result.success(controller.getState());
                    return;
                }
                result.notImplemented();
                return;
            }

            // A missing or null on argument counts as off.
            Boolean on = (Boolean) call.argument("on");
            boolean enabled;
            if (on != null) {
                enabled = on;
            } else {
                enabled = false;
            }
            AudioManager am = controller.audioManager;
            controller.active = enabled;

            // Below API 31 only the active flag changes.
            if (Build.VERSION.SDK_INT >= 31) {
                CommDeviceListener l = controller.deviceChangedListener;

                if (enabled) {
                    if (l == null) {
                        l = new CommDeviceListener(1, controller);
                        am.addOnCommunicationDeviceChangedListener(controller.listenerExecutor, l);
                        controller.deviceChangedListener = l;
                    }
                    // Moves at once, so a call already on the earpiece is rerouted without waiting
                    // for a device change.
                    controller.moveAwayFromEarpiece();
                } else {
                    if (l != null) {
                        // A failed removal is ignored, so switching off still clears the field and
                        // returns the state.
                        try { am.removeOnCommunicationDeviceChangedListener(l); } catch (Exception ignored) {}
                    }
                    controller.deviceChangedListener = null;
                }
            }
            result.success(controller.getState());
        } catch (Exception e) {
            result.error("route", e.getMessage(), null);
        }
    }

    // While in a call (mode 3) routed to the earpiece (type 1), switch to the first available preferred device
    public final void moveAwayFromEarpiece() {
        if (!this.active) return;
        if (Build.VERSION.SDK_INT < 31) return;

        AudioManager am = this.audioManager;
        if (am.getMode() != AudioManager.MODE_IN_COMMUNICATION) return;

        AudioDeviceInfo cur = am.getCommunicationDevice();
        if (cur == null || cur.getType() != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) return;

        BtMicHandler btMic = BtMicHandler.instance;
        // While earbud talk is reported, Bluetooth SCO and BLE headsets are left out, so the route
        // falls to a hearing aid, USB, wired or speaker device.
        boolean earbudTalk = btMic != null && btMic.earbudTalk;

        List<AudioDeviceInfo> filteredAvail = new ArrayList<>();
        for (AudioDeviceInfo d : am.getAvailableCommunicationDevices()) {
            if (earbudTalk && (d.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || d.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET)) continue;
            filteredAvail.add(d);
        }

        AudioDeviceInfo target = null;

        // Preference beats list order: with [wired headset, speaker, SCO] available the SCO device
        // wins; with earbud talk on, the wired headset does.
        for (Object preferredType : PREFERRED_TYPES) {
            int type = ((Number) preferredType).intValue();
            for (AudioDeviceInfo device : filteredAvail) {
                if (device.getType() == type) {
                    target = device;
                    break;
                }
            }
            if (target != null) break;
        }

        if (target == null) return;

        try {
            // The log line is written even when the platform declines; only acceptance bumps
            // movedCount.
            if (am.setCommunicationDevice(target)) {
                this.movedCount++;
            }
            Log.i("NoEarpiece", "earpiece -> " + target.getType() + " (" + target.getProductName() + ")");
        } catch (Exception e) {
            Log.w("NoEarpiece", "move: " + e);
        }
    }

    public final Map getState() {
        AudioManager am = this.audioManager;

        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("mode", am.getMode());

        // Stays null below API 31 or with no communication device set.
        Integer deviceType = null;
        if (Build.VERSION.SDK_INT >= 31) {
            AudioDeviceInfo device = am.getCommunicationDevice();
            if (device != null) {
                deviceType = device.getType();
            }
        }
        pairs[1] = new Pair("device", deviceType);
        pairs[2] = new Pair("speaker", am.isSpeakerphoneOn());
        pairs[3] = new Pair("moved", movedCount);
        pairs[4] = new Pair("on", active);
        return MapsKt.mapOf(pairs);
    }

    // Device types to route to, in order of preference
    public static final List PREFERRED_TYPES = CollectionsKt.listOf(new Integer[]{
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLE_HEADSET,
            AudioDeviceInfo.TYPE_HEARING_AID,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
    });

}
