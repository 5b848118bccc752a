/*
 * Boots MainActivity under Robolectric and drives its platform channels through the activity's
 * Messenger as the Dart side would, then checks both the replies and the effects on shadowed
 * Android services. Requests go through call: it records the reply in an Answer and runs due
 * main-looper work before the value is read. PluginUtils flags and the BlockstoreApiClient store
 * are static and outlive a test, so boot resets them first. Where an older API path is exercised,
 * Build.VERSION.SDK_INT is patched and restored in a finally block.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import qa.inlandsea.camp.CloseWatch;
import qa.inlandsea.camp.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
    MainActivity activity;
    Messenger m;
    AudioManager am;
    Application app;

    /** What the Dart side got back: the value, "error:<code>" or "notImplemented". */
    static class Answer implements MethodResult {
        /**
         * Starts as "none" so a missing reply can be told apart from a success with null.
         */
        Object value = "none";

        public void success(Object r) { value = r; }

        public void error(String code, String msg, Object d) { value = "error:" + code; }

        public void notImplemented() { value = "notImplemented"; }
    }

    @Before
    public void boot() {
        // A closing flag left set by the swipe-close test would keep later close paths from
        // running.
        PluginUtils.isClosing = false;
        // Killed-process records and the block store outlive one test, so both are emptied here.
        ShadowProcess.clearKilledProcesses();
        BlockstoreApiClient.STORE.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        m = activity.messenger;
        app = RuntimeEnvironment.getApplication();
        am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A reply sent synchronously lands in the Answer at once; idle(0) then runs work already due
     * on the paused main looper, so replies posted there arrive too.
     */
    Object call(String channel, String method, Object args) {
        Answer a = new Answer();
        m.invoke(channel, method, args, a);
        idle(0);
        return a.value;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; 0 runs only
     * tasks already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void routeMovesCallsOffTheEarpiece() throws Exception {
        // Types 1, 7 and 3 are AudioDeviceInfo's built-in earpiece, Bluetooth SCO and wired
        // headset.
        AudioDeviceInfo earpiece = device(1), sco = device(7), wired = device(3);
        shadowOf(am).setAvailableCommunicationDevices(List.of(earpiece, sco, wired));
        // A communication-mode call (mode 3) on the earpiece is the starting point; voice on moves
        // it to SCO and counts one move.
        am.setMode(3);
        am.setCommunicationDevice(earpiece);
        Map state = (Map) call("inlandsea/route", "voice", Map.of("on", true));
        assertEquals(7, state.get("device"));
        assertEquals(1, state.get("moved"));
        assertEquals(true, state.get("on"));
        // While earbud talk is on, SCO is left out; a later device change moves again.
        BtMicHandler.instance.earbudTalk = true;
        am.setCommunicationDevice(earpiece);
        shadowOf(am).callOnCommunicationDeviceChangedListeners(earpiece);
        // The move may happen asynchronously, so this waits up to 100 × 20 ms for the device to
        // leave the earpiece.
        for (int i = 0; i < 100 && am.getCommunicationDevice().getType() == 1; i++) Thread.sleep(20);
        state = (Map) call("inlandsea/route", "state", null);
        assertEquals(3, state.get("device"));
        assertEquals(2, state.get("moved"));
        // An unknown method replies notImplemented, while arguments that are not a map, here a
        // bare string, give error code route.
        assertEquals("notImplemented", call("inlandsea/route", "other", null));
        assertEquals("error:route", call("inlandsea/route", "voice", "on"));
    }

    @Test
    public void alarmSetsAndRestoresVolumeAndMode() {
        // Mode 2 is in-call and stream 4 is the alarm stream, set to 2 so the restore after stop
        // can be checked.
        am.setMode(2);
        am.setStreamVolume(4, 2, 0);
        int max = am.getStreamMaxVolume(4);
        assertEquals(true, call("inlandsea/alarm", "inCall", null));
        Map started = (Map) call("inlandsea/alarm", "start", Map.of("fraction", 0.5));
        assertEquals(2, started.get("modeBefore"));
        assertEquals(0, started.get("mode"));
        // The volume is rounded up: fraction 0.5 of a max of 13 gives ceil(6.5) = 7.
        assertEquals((int) Math.ceil(max * 0.5), started.get("volume"));
        assertEquals(0.5, started.get("fraction"));
        // A fraction of -1.0 ends at volume 1, not 0 and not an error.
        call("inlandsea/alarm", "start", Map.of("fraction", -1.0));
        assertEquals(1, am.getStreamVolume(4));
        assertEquals(true, call("inlandsea/alarm", "stop", null));
        // stop abandons the same focus request that start made.
        assertSame(shadowOf(am).getLastAudioFocusRequest().audioFocusRequest, shadowOf(am).getLastAbandonedAudioFocusRequest());
        assertEquals(2, am.getStreamVolume(4));
        // The mode and volume come back from the first start: the second start ran while the mode
        // was already 0, yet stop still restores mode 2.
        assertEquals(2, am.getMode());
        Map state = (Map) call("inlandsea/alarm", "state", null);
        assertEquals(2, state.get("volume"));
        assertEquals(max, state.get("max"));
        assertEquals("error:alarm", call("inlandsea/alarm", "start", Map.of("fraction", "x")));
        am.setMode(3);
        // Mode 3 is communication, not a phone call, so inCall is false.
        assertEquals(false, call("inlandsea/alarm", "inCall", null));
    }

    @Test
    public void callStateIsSentOncePerChange() {
        List<Object> events = new ArrayList<>();
        EventOutput sink = new EventOutput() {
            public void success(Object e) { events.add(e); }

            public void error(String c, String msg, Object d) { events.add(c); }

            public void endOfStream() {}
        };
        m.listen("inlandsea/calls/events", null, sink);
        CallStateStreamHandler calls = (CallStateStreamHandler) m.handlers.get("inlandsea/calls/events");
        am.setMode(1);
        // The same mode is reported twice, but only one event is expected, because a state is sent
        // only when it changes.
        calls.modeListener.onModeChanged(1);
        calls.modeListener.onModeChanged(1);
        idle(0);
        assertEquals(List.of(Map.of("state", "ringing", "mode", 1, "why", "mode")), events);
        am.setMode(0);
        calls.modeListener.onModeChanged(0);
        am.setMode(3);
        // Mode 3 set without a listener call is not yet seen, so state still reads none until the
        // recheck runs.
        assertNull(call("inlandsea/calls", "ownComm", Map.of("on", false)));
        assertEquals("none", ((Map) call("inlandsea/calls", "state", null)).get("state"));
        calls.modeSince -= 2000; // the wall clock does not follow the paused looper
        // Over two seconds of looper time fires the recheck, which now finds mode 3 held long
        // enough and reports active.
        idle(2100);
        assertEquals(Map.of("state", "active", "mode", 3, "why", "recheck"), events.get(2));
        call("inlandsea/calls", "ownComm", Map.of("on", true));
        // With ownComm on, the same mode 3 is reported as none, with why ownComm.
        assertEquals(Map.of("state", "none", "mode", 3, "why", "ownComm"), events.get(3));
        // Four events so far: ringing, one for the change to mode 0, active by recheck and none by
        // ownComm.
        assertEquals(4, events.size());
        // Below API 31 the state is polled each second.
        m.cancel("inlandsea/calls/events", null);
        // Listening again at API 30 takes the polling path, and the finally block puts 35 back so
        // later tests use the newer path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            m.listen("inlandsea/calls/events", null, sink);
            am.setMode(2);
            idle(1000);
            assertEquals(Map.of("state", "active", "mode", 2, "why", "poll"), events.get(4));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void windowQuitEndsTheApp() throws Exception {
        // The installer reply is the installing package name set on the package manager shadow.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "store", "store");
        assertEquals("store", call("inlandsea/window", "installer", null));
        // Only the type of minimise's reply is checked.
        assertTrue(call("inlandsea/window", "minimise", null) instanceof Boolean);
        assertEquals("notImplemented", call("inlandsea/window", "other", null));
        assertEquals(true, call("inlandsea/window", "quit", null));
        assertTrue(activity.isFinishing());
        // quit finishes the activity and stops CloseWatch at once.
        assertEquals(CloseWatch.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The process kill is delayed: nothing yet, then killed after 300 ms of looper time.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void swipeCloseTellsDartThenEndsOnce() {
        List<MethodResult> replies = new ArrayList<>();
        // A Dart-side handler on the window channel captures the request sent to Dart and lets the
        // test hold back its reply.
        m.dartHandlers.put("inlandsea/window", (c, r) -> replies.add(r));
        // Removing the task makes CloseWatch save closedBySwipe in Flutter's shared preferences
        // and send one message to Dart; the kill waits for Dart's reply.
        Robolectric.buildService(CloseWatch.class).create().get().onTaskRemoved(null);
        assertTrue(app.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.closedBySwipe", false));
        assertEquals(1, replies.size());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        replies.get(0).success(null);
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The 2.5 s fallback finds the flag taken; a second close does nothing.
        ShadowApplication shadowApp = shadowOf(app);
        // Drains the stopped-service queue so the later null check sees only stops from this point
        // on.
        while (shadowApp.getNextStoppedService() != null) { }
        idle(2500);
        PluginUtils.markClosedBySwipe(app);
        // isClosing is still set, so the second mark stops nothing and sends nothing to Dart.
        assertNull(shadowApp.getNextStoppedService());
        assertEquals(1, replies.size());
        // Without a reply from Dart the action runs after 2.5 s.
        PluginUtils.isClosing = false;
        ShadowProcess.clearKilledProcesses();
        PluginUtils.markClosedBySwipe(app);
        // Without a reply the fallback fires at exactly 2500 ms: 2499 ms is not enough, and one
        // more millisecond kills.
        idle(2499);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(1);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // With no channel the action runs at once.
        PluginUtils.isClosing = false;
        PluginUtils.channel = null;
        ShadowProcess.clearKilledProcesses();
        // With no channel to Dart the close runs at once, without any looper time.
        PluginUtils.markClosedBySwipe(app);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void blockStoreKeepsTheString() {
        // save answers false without a secure lock screen and true with one; either way the
        // string, accent included, is stored and reads back.
        assertEquals(false, call("inlandsea/blockstore", "save", "héllo"));
        assertEquals("héllo", call("inlandsea/blockstore", "read", null));
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        assertEquals(true, call("inlandsea/blockstore", "save", "again"));
        // A map in place of a string gets a null reply and leaves the stored value alone.
        assertNull(call("inlandsea/blockstore", "save", Map.of("x", 1)));
        assertEquals("again", call("inlandsea/blockstore", "read", null));
        // A 5000-character string is rejected with error code blockstore.
        assertEquals("error:blockstore", call("inlandsea/blockstore", "save", "x".repeat(5000)));
        assertEquals(true, call("inlandsea/blockstore", "clear", null));
        assertNull(call("inlandsea/blockstore", "read", null));
        assertEquals("notImplemented", call("inlandsea/blockstore", "other", null));
    }
}
