/*
 * Robolectric tests for separate library pieces. They cover a lite protobuf message parsed from
 * raw bytes, with a schema that compares, sizes, merges and freezes its unknown fields, plus a
 * camera session message built through its builder. Other tests round-trip an Unsafe-based
 * accessor and CAM16 colors, check a size-capped stream and a five-entry session store, follow
 * process lifecycle events driven by activity callbacks, and exercise the profile installer
 * callback. The lifecycle and callback tests share the Robolectric application, the main looper
 * and the static StartupClock fields.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Raw bytes for the first test; what they must parse to is stated only by that test's
     * assertions.
     */
    private static final byte[] CONFIG = {0x08, 0x07, 0x12, 0x02, 'h', 'i', 0x18, 0x03, 0x22, 0x01, 0x41};

    @Test
    public void protoConfigParsesKnownFieldsAndKeepsTheRest() throws Exception {
        ProtoConfig config = ProtoConfig.parseFrom(CONFIG);
        assertEquals(7, config.getVersion());
        assertEquals("hi", config.getLabel());
        Field flags = ProtoConfig.class.getDeclaredField("flags");
        flags.setAccessible(true);
        assertEquals(3, flags.getInt(config));
        assertEquals(1, config.unknownFields.count);
        // Parsing leaves the unknown-field set frozen.
        assertFalse(config.unknownFields.mutable);
        // Each malformed input is expected to raise InvalidMessageException instead of returning a
        // partial message.
        for (byte[] bad : new byte[][]{{0x08}, {0x12, 0x05, 'a'}, {0x0F, 0x01}, {0x00}}) {
            assertThrows(InvalidMessageException.class, () -> ProtoConfig.parseFrom(bad));
        }
    }

    @Test
    public void messageSchemaWorksOverUnknownFields() throws Exception {
        // The schema's default instance is a message parsed from no bytes.
        GeneratedMessageSchema schema = new GeneratedMessageSchema(new UnknownFieldHandler(), new ExtensionHandler(),
                ProtoConfig.parseFrom(new byte[0]));
        ProtoConfig a = ProtoConfig.parseFrom(new byte[]{0x22, 0x02, 1, 2});
        ProtoConfig b = ProtoConfig.parseFrom(new byte[]{0x22, 0x02, 1, 2});
        ProtoConfig c = ProtoConfig.parseFrom(new byte[]{0x22, 0x01, 1});
        assertTrue(schema.messagesEqual(a, b));
        assertFalse(schema.messagesEqual(a, c));
        assertEquals(schema.getHashCode(a), schema.getHashCode(b));
        // One message-set item: two group tags, the type id, then the bytes field.
        assertEquals(2 + 1 + 1 + 1 + 1 + 2, schema.getSerializedSize(a));
        // Merging c into a appends c's unknown field, which gives two, and leaves a's set mutable.
        schema.mergeMessage(a, c);
        assertEquals(2, a.unknownFields.count);
        assertTrue(a.unknownFields.mutable);
        // makeImmutable is expected to throw, yet a's unknown fields are already frozen by the
        // time it does.
        assertThrows(RuntimeException.class, () -> schema.makeImmutable(a));
        assertFalse(a.unknownFields.mutable);
        // newInstance is expected to build a new ProtoConfig that is distinct from the default
        // instance.
        LiteMessage fresh = schema.newInstance();
        assertTrue(fresh instanceof ProtoConfig);
        assertNotSame(fresh, schema.defaultInstance);
    }

    /**
     * The builder wraps a message instance that the static setters change in place, so
     * buildPartial returns that same object. The memoized initialized flag is expected to be the
     * byte 1, and the default instance is a single shared object separate from this message.
     */
    @Test
    public void cameraSessionMessageBuildsAndSets() {
        SessionMessageBuilder builder = CameraSessionMessage.newBuilder();
        CameraSessionMessage message = (CameraSessionMessage) builder.instance;
        assertNotNull(message);
        SessionConfig config = new SessionConfig();
        CameraSessionMessage.setConfig(message, config);
        CameraSessionMessage.setSettings(message, new SessionSettings());
        assertSame(message, builder.buildPartial());
        assertEquals(Byte.valueOf((byte) 1), message.invokeMethod(MessageMethod.GET_MEMOIZED_IS_INITIALIZED));
        Object defaultInstance = message.invokeMethod(MessageMethod.GET_DEFAULT_INSTANCE);
        assertNotSame(message, defaultInstance);
        assertSame(defaultInstance, message.invokeMethod(MessageMethod.GET_DEFAULT_INSTANCE));
    }

    @Test
    public void unsafeAccessorRoundTrips() throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Unsafe unsafe = (Unsafe) field.get(null);
        UnsafeMemoryAccessor accessor = new UnsafeMemoryAccessor(unsafe);
        // Offsets count bytes from the start of the four-long array: the double fills bytes 0 to
        // 7, the float bytes 8 to 11, and the booleans and the byte sit at 16 to 18. Getters take
        // the offset first and the array second, the reverse of the putters.
        long base = unsafe.arrayBaseOffset(long[].class);
        long[] memory = new long[4];
        accessor.putDouble(memory, base, 2.5);
        accessor.putFloat(memory, base + 8, -1.25F);
        accessor.putBoolean(memory, base + 17, true);
        accessor.putByte(memory, base + 18, (byte) 0x7F);
        assertEquals(2.5, accessor.getDouble(base, memory), 0);
        assertEquals(-1.25F, accessor.getFloat(base + 8, memory), 0);
        assertTrue(accessor.getBoolean(base + 17, memory));
        assertFalse(accessor.getBoolean(base + 16, memory));
        // Byte 18 holds 0x7F, and reading it as a boolean gives true, so any nonzero byte counts
        // as true.
        assertTrue(accessor.getBoolean(base + 18, memory));
        accessor.putBoolean(memory, base + 17, false);
        assertFalse(accessor.getBoolean(base + 17, memory));
    }

    /**
     * Under default viewing conditions each color is expected to convert to CAM16 and back to the
     * same ARGB. Rebuilding it from J, chroma and hue should match J* and a* within tolerance, and
     * white is expected to sit near J 100.
     */
    @Test
    public void cam16RoundTripsUnderDefaultConditions() {
        for (int color : new int[]{Color.RED, 0xFF3366CC, 0xFF808080, Color.WHITE}) {
            Cam16Color cam = Cam16Color.fromColor(color);
            assertEquals(color, cam.toArgb(ViewingConditions.DEFAULT));
            Cam16Color jch = Cam16Color.fromJch(cam.j, cam.chroma, cam.hue);
            assertEquals(cam.jstar, jch.jstar, 1e-3);
            assertEquals(cam.astar, jch.astar, 1e-2);
            assertEquals(color, jch.toArgb(ViewingConditions.DEFAULT));
        }
        assertEquals(100.0F, Cam16Color.fromColor(Color.WHITE).j, 0.1F);
    }

    /**
     * The 2 MiB source is longer than the cap, so the limit rather than the data ends reading at
     * 1048577 bytes, which counts the 1000 skipped bytes.
     */
    @Test
    public void limitedStreamStopsAfterOneMibPlusOne() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[2 << 20]));
        assertEquals(1000, in.skip(1000));
        in.mark(10);
        byte[] buffer = new byte[1 << 20];
        // After the cap, read returns end of stream and skip returns 0.
        assertEquals(1048577 - 1000, in.readNBytes(buffer, 0, buffer.length));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(5));
        // reset goes back to the mark at 1000, and the remaining allowance returns with it, so
        // readAllBytes gets the same count again.
        in.reset();
        assertEquals(1048577 - 1000, in.readAllBytes().length);
    }

    /**
     * The two activities overlap, because the second resumes before the first stops, so the
     * process never stops in between. After the second activity pauses, 600 ms go by with no pause
     * event. Its stop adds nothing at once, and 200 ms later pause and stop arrive together, so
     * the delayed pause fires between 600 and 800 ms after the pause.
     */
    @Test
    public void processLifecycleFollowsStartsStopsAndDelayedPause() {
        ProcessLifecycleTracker tracker = new ProcessLifecycleTracker();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ProcessLifecycleCallbacks(tracker));
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // setup drives create, start and resume, and the tracker records a single ON_START and
        // ON_RESUME for the process.
        assertEquals(Arrays.asList(LifecycleEventType.ON_START, LifecycleEventType.ON_RESUME), tracker.registry.events);
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        // The first activity stops while the second is resumed, so 800 ms pass with no event
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(2, tracker.registry.events.size());
        second.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, tracker.registry.events.size());
        second.stop();
        assertEquals(2, tracker.registry.events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList(LifecycleEventType.ON_START, LifecycleEventType.ON_RESUME,
                LifecycleEventType.ON_PAUSE, LifecycleEventType.ON_STOP), tracker.registry.events);
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(LifecycleEventType.ON_START, tracker.registry.events.get(4));
    }

    @Test
    public void sessionStoreKeepsFiveAndValueHolderServesItsSource() {
        Store store = new SessionHolder(new KeyOwner() {}).store;
        for (int i = 0; i < 7; i++) store.put(i, "v" + i);
        // After seven puts with keys 0 to 6, keys 0 and 1 are gone, so the store holds five
        // entries and evicts the oldest.
        assertNull(store.get(0));
        assertNull(store.get(1));
        assertEquals("v2", store.get(2));
        store.put(7, "v7");
        // Reading key 2 before putting key 7 makes key 3 the one evicted instead, so a get counts
        // as a use.
        assertEquals("v2", store.get(2));
        assertNull(store.get(3));
        ValueType type = new ValueType() {};
        // ValueHolder is expected to return the value it was given and the type taken from its
        // TypeProvider.
        ValueSource source = new ValueHolder("x", new TypeProvider(type));
        assertEquals("x", source.getValue());
        assertSame(type, source.getType());
    }

    /**
     * Result code 1 is logged under the ProfileInstaller tag as RESULT_INSTALL_SUCCESS. Code 7
     * with an exception is logged at error level and carries that same throwable.
     */
    @Test
    public void profileInstallerCallbackMembers() throws Exception {
        ProfileInstallerCallback callback = ProfileInstallerCallback.INSTANCE;
        ShadowLog.clear();
        callback.logResultCode(1, null);
        IOException failure = new IOException("x");
        callback.logResultCode(7, failure);
        assertEquals("RESULT_INSTALL_SUCCESS", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("ProfileInstaller").get(1);
        assertEquals(Log.ERROR, error.type);
        assertSame(failure, error.throwable);

        Context context = RuntimeEnvironment.getApplication();
        int[] versions = {3, 5};
        VersionSource source = new VersionSource() {
            public int getLocalVersion(Context c, String id) { return versions[0]; }
            public int getRemoteVersion(Context c, String id, boolean staging) { return versions[1]; }
        };
        // With local version 3 and remote version 5, the selection is -1 and remoteVersion reports
        // 0. A local version of 0 with remote 5 selects 1, and both at 0 select 0.
        VersionSelection local = callback.checkProfileSupport(context, "m", source);
        assertEquals(-1, local.selection);
        assertEquals(0, local.remoteVersion);
        versions[0] = 0;
        assertEquals(1, callback.checkProfileSupport(context, "m", source).selection);
        versions[1] = 0;
        assertEquals(0, callback.checkProfileSupport(context, "m", source).selection);

        // updateTimestamp records only once: after the first call sets StartupClock.recorded, a
        // second call leaves a changed timestamp as it is.
        callback.updateTimestamp();
        long first = StartupClock.timestamp;
        assertTrue(StartupClock.recorded);
        StartupClock.timestamp = first + 1;
        callback.updateTimestamp();
        assertEquals(first + 1, StartupClock.timestamp);
    }
}
