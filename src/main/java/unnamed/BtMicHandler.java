/*
 * Connects Bluetooth headsets and accessories to a talk-key feature driven over a message channel.
 * Calls configure the target device, toggle key learning, route call audio to the headset or the
 * speaker, start or stop PttService, list bonded devices and run a BLE scan. While enabled or
 * learning, it keeps a media session active, listens for vendor-specific headset events, and links
 * to the accessory in one of two ways: a GATT client for a "ble:" address, or a serial reader
 * thread for an "spp:" address or for a bonded serial-capable device that matches the current
 * audio device. Key presses, BLE values, logs and status maps are all posted to the main looper by
 * sendEvent. setCallRoute and setSpeakerRoute share routed, speakerOn and modeChanged, so each
 * switches the other off, and the audio mode goes back to normal only when this class changed it.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import qa.inlandsea.camp.PttService;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArrayDeque;

/**
 * One object serves both channels registered in the constructor: onMethodCall answers requests,
 * and onListen and onCancel set and clear the event sink.
 */
public final class BtMicHandler implements CallHandler, StreamListener {

    public final Context context;
    public final Handler mainHandler;
    /**
     * Set by onListen and cleared by onCancel, so it is null while nobody listens.
     */
    public EventOutput eventSink;
    public final AudioManager audioManager;
    public final BluetoothManager bluetoothManager;

    /**
     * A "ble:" prefix selects a GATT link and "spp:" a serial link to the address after the
     * four-character prefix; any other value, including null, makes connectDevice search the
     * bonded devices.
     */
    public String deviceAddress;
    /**
     * Key name without the "KEYCODE_" prefix (for example "F5") that handleKeyEvent forwards as a
     * "hid" event when not learning.
     */
    public String hidKey;
    /**
     * Gates key forwarding in handleKeyEvent and reconnection in onAudioDevicesChanged, and is
     * required for earbudTalk and for claim.
     */
    public boolean enabled;
    /**
     * While true, every key except the system keys is forwarded, whatever hidKey holds.
     */
    public boolean learning;
    /**
     * True while call audio is taken to be on the headset; on API 31+ it holds the result of
     * setCommunicationDevice, and before that it is set as soon as SCO is started.
     */
    public boolean routed;
    /**
     * Set just before a BLE scan starts, so further scanBle requests are ignored while it is true.
     */
    public boolean scanning;
    public boolean speakerOn;
    /**
     * Records that this class switched the mode to MODE_IN_COMMUNICATION, so only that change is
     * reverted to MODE_NORMAL.
     */
    public boolean modeChanged;

    public final MultiplexBroadcastReceiver headsetEventReceiver;
    /**
     * Ensures the receiver is registered once and unregistered only when it was registered.
     */
    public boolean receiverRegistered;

    // Earbud talk key: no headset call-audio route
    public boolean earbudTalk;

    // Most recently created handler.
    public static BtMicHandler instance;

    /**
     * Non-null only between startMediaSession and the disable branch of configure.
     */
    public MediaSession mediaSession;

    /**
     * At most one GATT client and one serial thread exist: connectDevice creates one only while
     * its field is null, and configure closes and clears both.
     */
    public BluetoothGatt gattClient;
    public SerialReaderThread sppThread;
    /**
     * Standard Serial Port Profile UUID, used to pick bonded devices that offer a serial link.
     */
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Standard Client Characteristic Configuration descriptor UUID, the descriptor written to turn
     * on notifications or indications.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Descriptors wait here because a GATT client handles one write at a time; writeNextDescriptor
     * takes them from the front.
     */
    public final ArrayDeque descriptorQueue;

    // Bluetooth company ids whose vendor-specific headset events are received.
    public static final int[] companyIds = {0x004C, 0x0055, 0x000a, 0x000D, 0x000F, 0x001D, 0x0057, 0x0075, 0x00C4, 0x00E0, 0x012D, 0x0157, 0x027D, 0x05AC, 0x0907};

    /**
     * Sets up the system services, registers on both channels, subscribes to audio device changes
     * delivered on the main looper and stores itself in instance.
     */
    public BtMicHandler(Context appContext, Messenger messenger) {
        context = appContext;
        mainHandler = new Handler(Looper.getMainLooper());

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);

        // Requests arrive on "inlandsea/btmic", and events go out on "inlandsea/btmic/events".
        new CallMethodChannel(messenger, "inlandsea/btmic").setMethodCallHandler(this);
        new EventStreamChannel(messenger, "inlandsea/btmic/events").setStreamHandler(this);

        audioManager.registerAudioDeviceCallback(new DeviceCallbackAdapter(3, this), mainHandler);
        instance = this;
        headsetEventReceiver = new MultiplexBroadcastReceiver(2, this);
        descriptorQueue = new ArrayDeque();
    }

    @Override
    public final void onMethodCall(MethodInvocation call, MethodResult result) {
        try {
            // Every branch answers result exactly once; any exception thrown inside becomes an
            // error with code "btmic" and the exception text.
            switch (call.method) {
                case "configure":
                    enabled = Intrinsics.areEqual(call.argument("enabled"), Boolean.TRUE);
                    deviceAddress = (String) call.argument("device");
                    hidKey = (String) call.argument("hid");
                    // earbudTalk can be true only while enabled, so disabling also clears it.
                    earbudTalk = enabled && Intrinsics.areEqual(call.argument("earbud"), Boolean.TRUE);

                    // Existing links are always torn down first, because connectDevice skips
                    // creating a link while sppThread or gattClient is still set; without this
                    // step a new device address would be ignored.
                    var thread = sppThread;
                    if (thread != null) {
                        thread.stopped = true;
                        try {
                            // Closing the socket before interrupting lets a thread blocked in a
                            // socket read return; failures to close are ignored.
                            var local = thread.socket;
                            if (local != null) local.close();
                        }
                        catch (Exception ignored) {}
                        thread.interrupt();
                    }
                    sppThread = null;

                    try {
                        var local = gattClient;
                        if (local != null) local.close();
                    }
                    catch (Exception ignored) {}
                    gattClient = null;

                    // Starts the session, the receiver and the link in that order; each step
                    // returns early if it is already done or not permitted.
                    if (enabled) {
                        startMediaSession();
                        registerHeadsetReceiver();
                        connectDevice();
                    } else {
                        // Disabling releases the media session, unregisters the receiver if it was
                        // registered, and clears any call or speaker route, which also restores
                        // the audio mode.
                        var session = mediaSession;
                        if (session != null) session.setActive(false);
                        if (session != null) session.release();
                        mediaSession = null;

                        if (receiverRegistered) {
                            try {
                                context.unregisterReceiver(headsetEventReceiver);
                            }
                            catch (Exception ignored) {}

                            receiverRegistered = false;
                        }
                        setCallRoute(false);
                    }
                    // Both branches reply with a fresh status map.
                    result.success(getStatus());
                    break;

                case "learning":
                    // Turning learning off only clears the flag; the session, receiver and link
                    // stay up.
                    learning = Intrinsics.areEqual(call.argument("on"), Boolean.TRUE);
                    if (learning) {
                        startMediaSession();
                        registerHeadsetReceiver();
                        connectDevice();
                    }
                    result.success(null);
                    break;

                case "claim":
                    // Runs the same background task that startMediaSession launches, but only when
                    // enabled and a session exists; the reply does not wait for it.
                    if (enabled && mediaSession != null) new Thread(new BackgroundTask(8, this)).start();
                    result.success(null);
                    break;

                case "route":
                    // Speaker when requested and a headset is present; otherwise headset call audio when on.
                    final boolean on = Intrinsics.areEqual(call.argument("on"), Boolean.TRUE);
                    // Example: speaker true with a headset present selects the speaker; speaker
                    // true with no headset becomes setCallRoute(false) and drops every route; on
                    // true with only an A2DP headset still calls setCallRoute(true), which on API
                    // 31+ finds no SCO or BLE headset and leaves routed unchanged.
                    if (Intrinsics.areEqual(call.argument("speaker"), Boolean.TRUE) && findCommDevice() != null) setSpeakerRoute(true);
                    else setCallRoute(on && findCommDevice() != null);
                    // Replies with routed, which is false after a speaker route because
                    // setSpeakerRoute clears the call route first.
                    result.success(routed);
                    break;

                case "stopService":
                    PttServices.stop(context);
                    result.success(null);
                    break;

                case "startService":
                    try {
                        var intent = new Intent(context, PttService.class);

                        // From API 26 the intent goes through startForegroundService; any
                        // failure is swallowed, and the call still replies null.
                        if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent);
                        else context.startService(intent);
                    }
                    catch (Exception ignored) {}
                    result.success(null);
                    break;

                case "bonded":
                    result.success(getBondedDevices());
                    break;

                case "status":
                    result.success(getStatus());
                    break;

                case "scanBle":
                    // Ignored while a scan is running or BLUETOOTH_SCAN is missing. Results go to
                    // BleScanCallback, and the scanner and callback are passed to a runnable
                    // posted to run 8000 ms (8 s) later; the reply never waits for results.
                    if (!scanning && hasPermission(android.Manifest.permission.BLUETOOTH_SCAN)) {
                        var adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
                        var scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
                        if (scanner != null) {
                            var callback = new BleScanCallback(this);
                            scanning = true;
                            scanner.startScan(callback);
                            mainHandler.postDelayed(new DelayedTask(scanner, callback, this, 1), 8000);
                        }
                    }
                    result.success(null);
                    break;

                default: {
                    result.notImplemented();
                    break;
                }
            }
        }
        catch (Exception ex) {
            var msg = ex.toString();
            result.error("btmic", msg, null);
        }
    }

    @Override
    public final void onListen(Object args, EventOutput sink) {
        eventSink = sink;
    }

    @Override
    public final void onCancel(Object args) {
        eventSink = null;
    }

    /**
     * Events carry kind "ble", the characteristic UUID as code, and the bytes rendered by joinToString as
     * value.
     */
    public static final void emitBleValue(BtMicHandler handler, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Bytes joined with no separator
        String text = kotlin.collections.ArraysKt.joinToString(value, "", "", "", -1, "...", new ValueFormatter(2));
        var pairKind = new Pair("kind", "ble");
        var pairCode = new Pair("code", characteristic.getUuid().toString());
        var pairValue = new Pair("value", text);
        handler.sendEvent(MapsKt.mapOf(pairKind, pairCode, pairValue));
    }

    /**
     * Handles audio device changes. If the communication device is gone, any call or speaker route
     * is dropped; if one is present while enabled and no serial thread exists, the link is
     * retried. Status is always pushed.
     */
    public static final void onAudioDevicesChanged(BtMicHandler handler) {
        var dev = handler.findCommDevice();
        if (dev == null && (handler.routed || handler.speakerOn)) {
            handler.setCallRoute(false);
        }
        if (handler.enabled && dev != null && handler.sppThread == null) {
            handler.connectDevice();
        }
        handler.sendEvent(handler.getStatus());
    }

    /**
     * Writes at most one queued descriptor per call, and an empty queue does nothing, so draining
     * the queue needs one call per descriptor.
     */
    public static final void writeNextDescriptor(BtMicHandler handler, BluetoothGatt gatt) {
        var queue = handler.descriptorQueue;
        var descriptor = (BluetoothGattDescriptor) (queue.isEmpty() ? null : queue.removeFirst());
        if (descriptor == null) return;

        // Indications where the characteristic supports them, notifications otherwise
        byte[] value;
        if ((descriptor.getCharacteristic().getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        }
        else {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        // API 33 passes the value in the write call; older releases must store the value on the
        // descriptor before writeDescriptor, so that order matters.
        if (Build.VERSION.SDK_INT >= 33) {
            gatt.writeDescriptor(descriptor, value);
            return;
        }
        descriptor.setValue(value);
        gatt.writeDescriptor(descriptor);
    }

    /**
     * Returns CollectionsKt.emptyList() when the permission, the adapter or the bonded set is missing; otherwise it
     * returns one map per bonded device with name, address, ble and spp.
     */
    public final List getBondedDevices() {
        if (!hasPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) return CollectionsKt.emptyList();

        var adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if (adapter == null) return CollectionsKt.emptyList();
        var devs = adapter.getBondedDevices();
        if (devs == null) return CollectionsKt.emptyList();
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(devs, 10));

        for (var dev : devs) {
            var name = dev.getName();
            // Devices with no readable name are listed under their address.
            if (name == null) name = dev.getAddress();
            var pairName = new Pair("name", name);
            var pairAddress = new Pair("address", dev.getAddress());
            var pairBle = new Pair("ble", dev.getType() == BluetoothDevice.DEVICE_TYPE_LE);

            // spp is true when any cached service UUID equals sppUuid; a device with no cached
            // UUIDs reports false.
            var uuids = dev.getUuids();
            var hasSpp = false;
            if (uuids != null) {
                for (var id : uuids) {
                    if (Intrinsics.areEqual(id.getUuid(), sppUuid)) {
                        hasSpp = true;
                        break;
                    }
                }
            }
            var pairSpp = new Pair("spp", hasSpp);

            var map = MapsKt.mapOf(pairName, pairAddress, pairBle, pairSpp);
            list.add(map);
        }
        return list;
    }

    /**
     * connected uses findCommDevice, which also counts A2DP, while hfp uses findScoDevice. A
     * headset offering only A2DP output therefore reports connected true and hfp false.
     */
    public final Map getStatus() {
        var dev = findCommDevice();
        var pairKind = new Pair("kind", "device");
        var pairConnected = new Pair("connected", dev != null);
        var pairHfp = new Pair("hfp", findScoDevice() != null);
        var pairSpeaker = new Pair("speaker", speakerOn);
        CharSequence name = (dev != null) ? dev.getProductName() : null;
        var pairName = new Pair("name", name != null ? name.toString() : null);
        // AudioDeviceInfo.getAddress exists only from API 28, so address is null before that, or
        // when no device is found.
        var address = (Build.VERSION.SDK_INT >= 28 && dev != null) ? dev.getAddress() : null;
        var pairAddress = new Pair("address", address);
        var pairRouted = new Pair("routed", routed);

        var map = MapsKt.mapOf(pairKind, pairConnected, pairHfp, pairSpeaker, pairName, pairAddress, pairRouted);
        return map;
    }

    /**
     * Posts to the main looper, so events can be produced from any thread; returns whether the
     * post was queued.
     */
    public final boolean sendEvent(Map map) {
        var runnable = new MainLooperTask(9, this, map);
        return mainHandler.post(runnable);
    }

    public final boolean log(String text) {
        var pairKind = new Pair("kind", "log");
        var pairText = new Pair("text", text);
        var map = MapsKt.mapOf(pairKind, pairText);
        return sendEvent(map);
    }

    /**
     * Before API 31 the two Bluetooth runtime permissions do not exist, so they count as granted;
     * otherwise a permission counts as granted when checkPermission returns PERMISSION_GRANTED.
     */
    public final boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < 31 && permission.equals(android.Manifest.permission.BLUETOOTH_CONNECT)) return true;
        if (Build.VERSION.SDK_INT < 31 && permission.equals(android.Manifest.permission.BLUETOOTH_SCAN)) return true;
        return context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the first output that can carry call audio, in the order getDevices lists them: SCO,
     * or from API 31 also a BLE headset.
     */
    public final AudioDeviceInfo findScoDevice() {
        final int outputs = AudioManager.GET_DEVICES_OUTPUTS;
        var devices = audioManager.getDevices(outputs);
        for (var dev : devices) {
            if (dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) return dev;
            if (Build.VERSION.SDK_INT >= 31 && dev.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET) return dev;
        }
        return null;
    }

    public final AudioDeviceInfo findCommDevice() {
        final int outputs = AudioManager.GET_DEVICES_OUTPUTS;
        var devices = audioManager.getDevices(outputs);
        // Types are searched in priority order, not device order: BLE headset first on API 31+,
        // then SCO, then A2DP. If A2DP is listed before SCO, the SCO device is still returned.
        ArrayList types = CollectionsKt.arrayListOf(new Integer[]{
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP});
        if (Build.VERSION.SDK_INT >= 31) types.add(0, AudioDeviceInfo.TYPE_BLE_HEADSET);

        for (var type : types) {
            int value = ((Number) type).intValue();
            for (var dev : devices) {
                if (dev.getType() == value) return dev;
            }
        }
        return null;
    }

    /**
     * Skipping repeats means a held key yields one "down" and one "up" event; actions other than
     * down and up are reported as "click".
     */
    public final void sendKeyEvent(String kind, KeyEvent ev) {
        // Ignore auto-repeat.
        if (ev.getRepeatCount() > 0) return;

        String action;
        switch (ev.getAction()) {
            case KeyEvent.ACTION_DOWN:
                action = "down";
                break;

            case KeyEvent.ACTION_UP:
                action = "up";
                break;

            default:
                action = "click";
                break;
        }

        var pairKind = new Pair("kind", kind);
        String label = KeyEvent.keyCodeToString(ev.getKeyCode());
        // Key names lose the "KEYCODE_" prefix, so KEYCODE_HEADSETHOOK is sent as "HEADSETHOOK".
        if (StringsKt.startsWith(label, "KEYCODE_", false)) label = label.substring("KEYCODE_".length());
        var pairCode = new Pair("code", label);
        var pairAction = new Pair("action", action);
        var map = MapsKt.mapOf(pairKind, pairCode, pairAction);
        sendEvent(map);
    }

    /**
     * Returns true when the key is consumed, and nothing is consumed unless enabled or learning.
     * Home, Back, App Switch, volume and power keys always pass through. Headset hook, media
     * session and call keys become "media" events. Any other key becomes a "hid" event while
     * learning; otherwise only when its stripped name equals hidKey.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        if (enabled || learning) {
            int keyCode = event.getKeyCode();
            // Navigation, volume and power keys are left to the system.
            if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_APP_SWITCH) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                    case KeyEvent.KEYCODE_POWER:
                        break;

                    default:
                        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && !KeyEvent.isMediaSessionKey(keyCode) && keyCode != KeyEvent.KEYCODE_CALL) {
                            if (!learning) {
                                String label = KeyEvent.keyCodeToString(keyCode);
                                if (StringsKt.startsWith(label, "KEYCODE_", false)) label = label.substring("KEYCODE_".length());
                                // A null or different hidKey breaks out of the switch, so the key
                                // is not consumed.
                                if (!label.equals(hidKey)) break;
                            }
                            sendKeyEvent("hid", event);
                            return true;
                        }
                        sendKeyEvent("media", event);
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Errors are logged as events, not thrown, so routed may keep its previous value after a
     * failure.
     */
    public final void setCallRoute(boolean on) {
        try {
            if (on) {
                // With earbudTalk, a request to route becomes a request to clear any existing
                // route; the recursion ends because the off branch never calls back here.
                if (earbudTalk) { // earbud talk key: no call-audio route
                    log("route: earbud talk key - no headset call audio");
                    setCallRoute(false);
                    return;
                }
                // The speaker route is dropped first. That may reset the mode to normal and clear
                // modeChanged, which the mode check below then sets again.
                if (speakerOn) setSpeakerRoute(false);

                if (Build.VERSION.SDK_INT >= 31) {
                    var devices = audioManager.getAvailableCommunicationDevices();
                    var device = devices.stream().filter(d -> d.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || d.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET).findFirst().orElse(null);

                    // If no SCO or BLE headset is among the communication devices, this returns
                    // before touching the mode or routed.
                    if (device == null) {
                        return;
                    }
                    // The mode is switched before the device is set, and modeChanged records that
                    // this class did it so the off branch can restore MODE_NORMAL.
                    if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        modeChanged = true;
                    }
                    routed = audioManager.setCommunicationDevice(device);
                }
                else {
                    if (findScoDevice() == null) {
                        routed = false;
                        return; // Before API 31, SCO needs a connected headset.
                    }
                    if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        modeChanged = true;
                    }
                    // routed is set as soon as SCO is requested, without waiting for the SCO link
                    // to come up.
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    routed = true;
                }
            }
            else // off
            {
                if (speakerOn) setSpeakerRoute(false);
                // Clears whichever route is active, and restores MODE_NORMAL only if modeChanged
                // is set, leaving a mode set by others untouched.
                if (Build.VERSION.SDK_INT >= 31) audioManager.clearCommunicationDevice();
                else {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                if (modeChanged) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    modeChanged = false;
                }
                routed = false;
            }
        }
        catch (Exception ex) {
            log("route: " + ex);
        }
    }

    /**
     * Speaker and call routes exclude each other, so enabling the speaker first clears the call
     * route.
     */
    public final void setSpeakerRoute(boolean enable) {
        try {
            if (enable) {
                if (routed) setCallRoute(false);

                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    modeChanged = true;
                }

                if (Build.VERSION.SDK_INT >= 31) {
                    // If no built-in speaker is offered, the communication device is left as it
                    // is, but speakerOn still becomes true.
                    var builtIn = audioManager.getAvailableCommunicationDevices().stream().filter(d -> d.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).findFirst().orElse(null);
                    if (builtIn != null) audioManager.setCommunicationDevice(builtIn);
                }
                else {
                    // Before API 31, SCO is stopped before speakerphone is switched on.
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(true);
                }
                speakerOn = true;
            }
            else {
                speakerOn = false;
                if (Build.VERSION.SDK_INT >= 31) audioManager.clearCommunicationDevice();
                else audioManager.setSpeakerphoneOn(false);

                if (modeChanged) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    modeChanged = false;
                }
            }
        }
        catch (Exception ex) {
            log("speaker: " + ex);
        }
    }

    /**
     * Does nothing if a session already exists. The session reports a playing state with play,
     * pause, stop and skip actions so the system can deliver media buttons to it, and presses go
     * to TalkKeySessionCallback.
     */
    public final void startMediaSession() {
        if (mediaSession != null) return;
        var session = new MediaSession(context, "WainkumTalkKey");
        session.setCallback(new TalkKeySessionCallback(this));

        final long actions = PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_PLAY_PAUSE;
        var state = new PlaybackState.Builder().setActions(actions).setState(PlaybackState.STATE_PLAYING, 0, 1.0f).build();
        session.setPlaybackState(state);
        session.setActive(true);
        mediaSession = session;
        new Thread(new BackgroundTask(8, this)).start();
    }

    /**
     * Registers once, and only with BLUETOOTH_CONNECT. One category is added per company id,
     * appended in decimal: 0x004C becomes "...companyid.76".
     */
    public final void registerHeadsetReceiver() {
        if (receiverRegistered) return;
        if (!hasPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) return;
        var filter = new IntentFilter(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        for (var id : companyIds) filter.addCategory("android.bluetooth.headset.intent.category.companyid." + id);

        var receiver = headsetEventReceiver;
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else context.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    /**
     * Chooses the link from deviceAddress. "ble:" opens a GATT client with auto-connect, and
     * "spp:" starts a serial thread to the given address. Anything else starts a serial thread to
     * the bonded device whose address matches the current communication audio device and which
     * lists sppUuid. Needs BLUETOOTH_CONNECT and an adapter.
     */
    public final void connectDevice() {
        if (!hasPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) return;
        var adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if (adapter == null) return;
        var address = deviceAddress;

        // substring(4) removes the four-character "ble:" prefix. An existing GATT client is kept,
        // and the serial path is never tried for such addresses.
        if (address != null && StringsKt.startsWith(address, "ble:", false)) {
            if (gattClient == null) {
                var bleDevice = adapter.getRemoteDevice(address.substring(4));
                var callback = new BleGattCallback(this, bleDevice);
                gattClient = bleDevice.connectGatt(context, true, callback);
            }
            return;
        }

        if (sppThread != null) return;

        BluetoothDevice dev = null;
        if (address != null && StringsKt.startsWith(address, "spp:", false)) {
            dev = adapter.getRemoteDevice(address.substring(4));
        }
        else {
            // Before API 28 the audio device's address is unavailable, so audioAddress stays null.
            String audioAddress = null;
            if (Build.VERSION.SDK_INT >= 28) {
                var comm = findCommDevice();
                if (comm != null) audioAddress = comm.getAddress();
            }
            var devs = adapter.getBondedDevices();
            for (var d : devs) {
                if (!StringsKt.equals(d.getAddress(), audioAddress, true)) continue;
                var uuids = d.getUuids();
                if (uuids != null) {
                    var hasSpp = false;
                    for (var id : uuids) {
                        if (Intrinsics.areEqual(id.getUuid(), sppUuid)) {
                            hasSpp = true;
                            break;
                        }
                    }
                    if (hasSpp) {
                        dev = d;
                        break;
                    }
                }
            }
        }

        // Without a candidate nothing happens; onAudioDevicesChanged retries later while enabled.
        if (dev == null) return;

        var thread = new SerialReaderThread(dev, new LineForwarder(1, this), new ConnectionLogger(0, this, dev));
        thread.start();
        // sppThread is assigned only after start, so the field is non-null only for a started
        // thread.
        sppThread = thread;

    }
}
