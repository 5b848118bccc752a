/*
 * Exercises the Bluetooth microphone handler that MainActivity serves on inlandsea/btmic, with
 * events on inlandsea/btmic/events. Each test sets up shadows of the audio manager, Bluetooth
 * adapter and application: permissions, bonded devices, and input and output audio devices. It
 * then calls the channel and checks the reply, the handler's own fields (media session, receiver
 * flag, SPP thread, GATT client) or the events gathered by listen. Fake audio devices get private
 * port fields set by reflection. await covers work that finishes on other threads by alternating
 * sleeps with looper drains.
 */
package unnamed;

import static android.media.AudioDeviceInfo.*;
import static android.media.AudioManager.*;
import static android.view.KeyEvent.*;
import static android.bluetooth.BluetoothGattCharacteristic.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.*;
import android.bluetooth.le.*;
import android.content.Intent;
import android.media.*;
import android.os.*;
import android.view.KeyEvent;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import qa.inlandsea.camp.*;

@RunWith(RobolectricTestRunner.class)
public class BtMicTest {
    /**
     * A and B are two device addresses; without CONNECT the handler starts neither links nor the
     * vendor-event receiver.
     */
    static final String A = "00:11:22:33:44:55", B = "00:11:22:33:44:66", CONNECT = Manifest.permission.BLUETOOTH_CONNECT,
            VENDOR = BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT;
    Application app;
    AudioManager am;
    BluetoothAdapter adapter;
    MainActivity activity;
    BtMicHandler h;
    final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        am = app.getSystemService(AudioManager.class);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        h = activity.btMicHandler;
    }

    /**
     * call does not drain the looper, so only a synchronous reply is seen, and "none" means none
     * came; errors come back as "error <code>".
     */
    Object call(String method, Object... kv) {
        Object[] out = {"none"};
        activity.messenger.invoke("inlandsea/btmic", method, map(kv), new MethodResult() {
            public void success(Object r) { out[0] = r; }
            public void error(String c, String m, Object d) { out[0] = "error " + c; }
            public void notImplemented() { out[0] = "notImplemented"; }
        });
        return out[0];
    }

    /**
     * Every success event is appended to events in arrival order; errors and end of stream are
     * dropped.
     */
    void listen() {
        activity.messenger.listen("inlandsea/btmic/events", null, new EventOutput() {
            public void success(Object e) { events.add(e); }
            public void error(String c, String m, Object d) {}
            public void endOfStream() {}
        });
    }

    void grant(String p) { shadowOf(app).grantPermissions(p); }

    /**
     * Goes through the activity's dispatchKeyEvent, so the result tells whether the key was
     * consumed.
     */
    boolean key(KeyEvent e) { return activity.dispatchKeyEvent(e); }

    /**
     * KEYCODE_F5 becomes F5, the form used by the hid setting and by key events.
     */
    static String name(int code) { return KeyEvent.keyCodeToString(code).replace("KEYCODE_", ""); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Waits up to 250 rounds of a 20 ms sleep plus a looper drain, about five seconds, then fails
     * if the condition is still false.
     */
    void await(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) { Thread.sleep(20); idle(); }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * The port's address, name and role are set by reflection; mRole 1 is used for devices marked
     * as sources, that is inputs.
     */
    static AudioDeviceInfo dev(int type, String address, boolean source) {
        var d = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        ReflectionHelpers.setField(d.getPort(), "mAddress", address);
        ReflectionHelpers.setField(d.getPort(), "mName", "Mic");
        if (source) ReflectionHelpers.setField(d.getPort(), "mRole", 1);
        return d;
    }

    /**
     * Advertising the handler's sppUuid is what makes a bonded device count as serial-capable.
     */
    BluetoothDevice spp(String address) {
        var d = adapter.getRemoteDevice(address);
        shadowOf(d).setUuids(new ParcelUuid[] {new ParcelUuid(BtMicHandler.sppUuid)});
        return d;
    }

    /**
     * Pairs alternate key and value; odd-length input fails at kv[i + 1].
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> line(String text) { return map("kind", "spp", "text", text); }

    /**
     * The status map for a headset at A named Mic: connected and hfp follow on, speaker and routed
     * are false, and name and address are null when off.
     */
    static Map<String, Object> status(boolean on) {
        return map("kind", "device", "connected", on, "hfp", on, "speaker", false, "name", on ? "Mic" : null, "address", on ? A : null, "routed", false);
    }

    @Test
    public void configureStartsAndTearsDownLinks() {
        // Without CONNECT, enabling still creates the media session but registers no receiver and
        // starts no SPP link.
        call("configure", "enabled", true);
        assertNotNull(h.mediaSession);
        assertFalse(h.receiverRegistered); // no BLUETOOTH_CONNECT
        assertNull(h.sppThread);

        grant(CONNECT);
        shadowOf(am).setOutputDevices(List.of(dev(TYPE_BLUETOOTH_SCO, A, false)));
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(spp(B), spp(A))));
        // The SPP thread targets A, the SCO output's address, although B comes first in the bonded
        // set.
        assertEquals(status(true), call("configure", "enabled", true));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(VENDOR)));
        var first = h.sppThread;
        assertEquals(A, first.device.getAddress());

        // An "spp:" device setting stops the running thread and starts a new one for that address.
        call("configure", "enabled", true, "device", "spp:" + B);
        assertTrue(first.stopped);
        assertEquals(B, h.sppThread.device.getAddress());

        var second = h.sppThread;
        // A "ble:" setting stops SPP and opens a GATT client instead.
        call("configure", "enabled", true, "device", "ble:" + A);
        assertTrue(second.stopped);
        assertNull(h.sppThread);
        var gatt = h.gattClient;
        assertEquals(A, gatt.getDevice().getAddress());

        shadowOf(am).setAvailableCommunicationDevices(List.of(am.getDevices(GET_DEVICES_OUTPUTS)));
        assertEquals(true, call("route", "on", true));
        // Disabling while routed returns status with routed false, closes GATT and drops the
        // session and the receiver.
        assertEquals(false, ((Map) call("configure", "enabled", false)).get("routed"));
        assertTrue(shadowOf(gatt).isClosed());
        assertNull(h.gattClient);
        assertNull(h.mediaSession);
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(VENDOR)));

        // A non-string device value is an error with code btmic, and an unknown method such as
        // pair is notImplemented.
        assertEquals("error btmic", call("configure", "device", 5));
        assertEquals("notImplemented", call("pair"));
    }

    @Test
    public void statusAndBonded() {
        // Without CONNECT, bonded replies with an empty list.
        assertEquals(List.of(), call("bonded"));
        grant(CONNECT);
        BluetoothDevice le = adapter.getRemoteDevice(A);
        shadowOf(le).setName("Key");
        shadowOf(le).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(le, spp(B))));
        // ble comes from the LE device type and spp from the advertised UUID, and a device with no
        // name falls back to its address; the set comparison ignores order.
        assertEquals(Set.of(map("name", "Key", "address", A, "ble", true, "spp", false), map("name", B, "address", B, "ble", false, "spp", true)),
                new HashSet<>((List) call("bonded")));

        assertEquals(status(false), call("status"));
        shadowOf(am).setOutputDevices(List.of(dev(TYPE_BLUETOOTH_A2DP, A, false)));
        Map s = (Map) call("status");
        // An A2DP output counts as connected but not hfp, and its address is still reported.
        assertEquals(List.of(true, false, A), List.of(s.get("connected"), s.get("hfp"), s.get("address")));
    }

    @Test
    public void routesExcludeEachOther() {
        AudioDeviceInfo sco = dev(TYPE_BLUETOOTH_SCO, A, false), speaker = dev(TYPE_BUILTIN_SPEAKER, "", false);
        // route on returns false while no Bluetooth headset output exists.
        assertEquals(false, call("route", "on", true)); // no headset
        shadowOf(am).setOutputDevices(List.of(sco));
        shadowOf(am).setAvailableCommunicationDevices(List.of(speaker, sco));

        // With an SCO output, route on switches to communication mode and makes SCO the
        // communication device.
        assertEquals(true, call("route", "on", true));
        assertEquals(MODE_IN_COMMUNICATION, am.getMode());
        assertSame(sco, am.getCommunicationDevice());
        // Asking for the speaker returns false, moves communication to the built-in speaker and
        // sets speakerOn.
        assertEquals(false, call("route", "on", true, "speaker", true));
        assertTrue(h.speakerOn);
        assertSame(speaker, am.getCommunicationDevice());
        // route off clears the device and the speaker flag and returns to normal mode.
        assertEquals(false, call("route", "on", false));
        assertFalse(h.speakerOn);
        assertNull(am.getCommunicationDevice());
        assertEquals(MODE_NORMAL, am.getMode());

        am.setMode(MODE_IN_COMMUNICATION); // set by someone else: stays
        call("route", "on", true);
        call("route", "on", false);
        assertEquals(MODE_IN_COMMUNICATION, am.getMode());

        call("configure", "enabled", true, "earbud", true);
        // With earbud set, route refuses and sets no communication device.
        assertEquals(false, call("route", "on", true));
        assertNull(am.getCommunicationDevice());
    }

    @Test
    public void learningAndClaim() throws Exception {
        int[] writes = {0};
        // Counts every AudioTrack write, so the test can see when the handler plays audio.
        ShadowAudioTrack.addAudioDataListener((t, b, f) -> writes[0]++);
        grant(CONNECT);
        assertNull(call("learning", "on", true));
        assertNotNull(h.mediaSession);
        assertTrue(h.receiverRegistered);
        // learning on, with CONNECT granted, creates the session, registers the receiver and plays
        // once.
        await(() -> writes[0] == 1);
        // claim plays nothing until configure has enabled the mic; after that it plays exactly
        // once more, and the 300 ms sleep shows no third write follows.
        assertNull(call("claim")); // not enabled
        call("configure", "enabled", true);
        assertNull(call("claim"));
        await(() -> writes[0] == 2);
        Thread.sleep(300);
        assertEquals(2, writes[0]);
        // learning off leaves the media session in place while configure stays enabled.
        assertNull(call("learning", "on", false));
        assertNotNull(h.mediaSession);
    }

    @Test
    public void startsAndStopsService() {
        // Earlier records are cleared so the next started service is the one startService asks
        // for.
        shadowOf(app).clearStartedServices();
        assertNull(call("startService"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PttService.class.getName(), started.getComponent().getClassName());
        // Creating the service and running its start command shows it goes to the foreground with
        // a notification.
        var s = Robolectric.buildService(PttService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        assertNull(call("stopService"));
        assertEquals(PttService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void scanBleOneAtATimeForEightSeconds() {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        assertNull(call("scanBle"));
        assertFalse(h.scanning); // no BLUETOOTH_SCAN
        grant(Manifest.permission.BLUETOOTH_SCAN);
        call("scanBle");
        call("scanBle");
        var callbacks = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // A second scanBle while one is running registers no second callback.
        assertEquals(1, callbacks.size());
        listen();
        // A scan result becomes a scan event with name, address and rssi; the name is null because
        // none was set on the device.
        callbacks.iterator().next().onScanResult(1, new ScanResult(adapter.getRemoteDevice(A), null, -60, 0));
        idle();
        assertEquals(List.of(map("kind", "scan", "name", null, "address", A, "rssi", -60)), events);
        // Eight seconds of looper time end the scan, unregister the callback and clear scanning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertFalse(h.scanning);
    }

    @Test
    public void keyVendorAndDeviceEvents() {
        grant(CONNECT);
        String f5 = name(KEYCODE_F5);
        // hid names F5, by its code name, as the trigger key.
        call("configure", "enabled", true, "hid", f5);
        var down = new KeyEvent(ACTION_DOWN, KEYCODE_F5);
        // The key is consumed even with no listener, but nothing is recorded.
        assertTrue(key(down));
        idle();
        assertTrue(events.isEmpty()); // nobody listens
        listen();
        assertTrue(key(down));
        // A repeated down (repeat count 1) is consumed but adds no event: only one hid down
        // appears below.
        assertTrue(key(KeyEvent.changeTimeRepeat(down, 0, 1)));
        // Other keys, F6 and volume up, are not consumed.
        assertFalse(key(new KeyEvent(ACTION_DOWN, KEYCODE_F6)));
        assertFalse(key(new KeyEvent(ACTION_DOWN, KEYCODE_VOLUME_UP)));
        // Media keys are consumed and turn into media events carrying the action.
        assertTrue(key(new KeyEvent(ACTION_UP, KEYCODE_MEDIA_PLAY_PAUSE)));
        // Two reflective field reads reach the MediaSession.Callback the handler installed, so a
        // headset-hook press can be fed in directly.
        var session = (android.media.session.MediaSession.Callback) ReflectionHelpers.getField(ReflectionHelpers.getField(h.mediaSession, "mCallback"), "mCallback");
        assertTrue(session.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(ACTION_DOWN, KEYCODE_HEADSETHOOK))));
        String cmd = BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD, act = VENDOR;
        // Vendor commands come out with = appended: +xptt as an spp line, +XEVENT as a call click;
        // a broadcast with no command adds nothing.
        app.sendBroadcast(new Intent(act).putExtra(cmd, "+xptt"));
        app.sendBroadcast(new Intent(act).putExtra(cmd, "+XEVENT"));
        app.sendBroadcast(new Intent(act));
        // Adding an SCO output produces a connected device status event.
        shadowOf(am).addOutputDevice(dev(TYPE_BLUETOOTH_SCO, A, false), true);
        idle();
        assertEquals(List.of(map("kind", "hid", "code", f5, "action", "down"), map("kind", "media", "code", name(KEYCODE_MEDIA_PLAY_PAUSE), "action", "up"),
                map("kind", "media", "code", name(KEYCODE_HEADSETHOOK), "action", "down"),
                status(true),
                line("+xptt="), map("kind", "call", "code", "+XEVENT=", "action", "click")), events);
    }

    @Test
    public void serialLinesAndBleValues() throws Exception {
        grant(CONNECT);
        listen();
        call("configure", "enabled", true, "device", "spp:" + A);
        var t = h.sppThread;
        // The SPP thread connects on its own thread, so the test waits for its socket.
        await(() -> t.socket != null);
        // Lines split on CR LF, and the last one, with no line end, is still delivered as a line.
        shadowOf(t.socket).getInputStreamFeeder().write("PTT DOWN\r\nPTT UP".getBytes());
        await(() -> events.contains(line("PTT UP")));
        // A log event announcing the connection comes before the lines.
        assertEquals(List.of(map("kind", "log", "text", "spp: connected " + A), line("PTT DOWN"), line("PTT UP")), events);
        events.clear();

        call("configure", "enabled", true, "device", "ble:" + A);
        var gatt = h.gattClient;
        var service = new BluetoothGattService(UUID.randomUUID(), 0);
        var ccc = new BluetoothGattDescriptor[2];
        // Notify and indicate characteristics each carry a client configuration descriptor, but
        // the read-only one does not.
        int[] props = {PROPERTY_NOTIFY, PROPERTY_INDICATE, PROPERTY_READ};
        for (int i = 0; i < 3; i++) {
            var c = new BluetoothGattCharacteristic(UUID.randomUUID(), props[i], 0);
            if (i < 2) c.addDescriptor(ccc[i] = new BluetoothGattDescriptor(BtMicHandler.clientConfigUuid, 0));
            service.addCharacteristic(c);
        }
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(A);
        // On connection the handler writes enable-notification to the notify descriptor and
        // enable-indication to the indicate one.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, ccc[0].getValue());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, ccc[1].getValue());
        var c0 = ccc[0].getCharacteristic();
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c0, new byte[] {1, (byte) 0xab});
        idle();
        // A changed value becomes a ble event keyed by the characteristic UUID, with the bytes as
        // lower-case hex: {1, 0xab} gives 01ab.
        assertTrue(events.contains(map("kind", "ble", "code", c0.getUuid().toString(), "value", "01ab")));
    }

    @Test
    public void scoReceiverReadiesOnce() {
        int[] ready = {0};
        ScoListener l = () -> ready[0]++;
        var main = new Handler(Looper.getMainLooper());
        new BluetoothScoReceiver(app, main).start(l); // no input
        shadowOf(am).setInputDevices(List.of(dev(TYPE_BUILTIN_MIC, "", true), dev(TYPE_TELEPHONY, "", true)));
        new BluetoothScoReceiver(app, main).start(l); // no SCO input
        var in = dev(TYPE_BLUETOOTH_SCO, A, true);
        shadowOf(am).setInputDevices(List.of(in));
        shadowOf(am).setIsBluetoothScoAvailableOffCall(false);
        new BluetoothScoReceiver(app, main).start(l);
        // With no input, no SCO input, or SCO unavailable off call, start calls the listener at
        // once, so three starts give three calls.
        assertEquals(3, ready[0]);

        shadowOf(am).setIsBluetoothScoAvailableOffCall(true);
        var out = dev(TYPE_BLUETOOTH_SCO, A, false);
        shadowOf(am).setAvailableCommunicationDevices(List.of(out));
        var r = new BluetoothScoReceiver(app, main);
        r.start(l);
        // With SCO available off call, start picks the SCO output as communication device and
        // waits.
        assertSame(out, am.getCommunicationDevice());
        app.sendBroadcast(new Intent(ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(EXTRA_SCO_AUDIO_STATE, 1));
        idle();
        // The listener then runs on an SCO audio state update with state 1, connected.
        assertEquals(4, ready[0]);
        shadowOf(am).removeInputDevice(in, true); // r keeps its inputs in step
        idle();
        assertTrue(r.devices.isEmpty());
        r.stop();
        assertNull(am.getCommunicationDevice());
        shadowOf(am).addInputDevice(in, true); // stop unregisters both
        idle();
        assertTrue(r.devices.isEmpty());
        // stop clears the communication device and unregisters both the device callback and the
        // receiver, so a re-added input leaves devices empty.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(ACTION_SCO_AUDIO_STATE_UPDATED)).contains(r));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            am.setBluetoothScoOn(true);
            new BluetoothScoReceiver(app, main).start(l); // SCO already on
            // At API 30, start calls back at once when SCO is already on.
            assertEquals(5, ready[0]);
            am.setBluetoothScoOn(false);
            for (int state : new int[] {1, -1}) {
                new BluetoothScoReceiver(app, main).start(l);
                for (int s : new int[] {0, state, state}) {
                    app.sendBroadcast(new Intent(ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(EXTRA_SCO_AUDIO_STATE, s));
                    idle();
                }
            }
            // Each receiver is fed 0 and then its target state, 1 or -1, twice, yet the count only
            // rises from 5 to 7, so repeated states add no calls.
            assertEquals(7, ready[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
