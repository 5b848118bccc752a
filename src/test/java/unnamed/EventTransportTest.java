/*
 * Robolectric tests that drive the event pipeline from encoding and upload through local storage,
 * connectivity tracking, messaging, component wiring and a once-only provider. The send helper
 * encodes a batch to JSON and posts it to a loopback HttpServer, and the tests compare what the
 * handler recorded with the TransportResponse. The storage test inserts rows by hand into an
 * in-memory SQLite database and then loads, deletes and counts them through SqliteEventStore. Most
 * cases go through TaskDispatcher, built with a number and the objects for that case. A test must
 * assign its server to the shared field before calling send, which reads that field for the port
 * and relies on the @After hook to stop it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import javax.inject.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class EventTransportTest {
    /**
     * The Robolectric application is the Context, the source of system services and the broadcast
     * hub for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until a test starts a listener; while it is null, send aims at a port where
     * nothing is bound.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A zero delay stops the server at once, and the null check covers tests that never start
        // one.
        if (server != null) server.stop(0);
    }

    /**
     * Builds a fresh backend for each call: LogBatch is encoded as an object holding its list
     * under "logRequest", and EventPriority as a plain value. With no server, the URL gets a port
     * that freePort has just released, so the request meets a refused connection. The key goes out
     * in the API-key header, as the first test's recorded headers show.
     */
    private TransportResponse send(String path, List<Object> requests, String key) throws Exception {
        Map<Class<?>, ObjectEncoder> objects = Map.of(LogBatch.class,
                (v, c) -> ((EncoderContext) c).add("logRequest", ((LogBatch) v).logRequests));
        // Priorities are written as their ordinals, so the first test expects HIGHEST to appear as
        // 2 in the body.
        Map<Class<?>, ObjectEncoder> values = Map.of(EventPriority.class,
                (v, c) -> ((EncoderContext) c).add(((EventPriority) v).ordinal()));
        TransportBackend backend = new TransportBackend(new EncoderReference(new JsonEncoderConfig(objects, values, null, true)), 5000);
        URL url = new URL("http://127.0.0.1:" + (server == null ? freePort() : server.getAddress().getPort()) + path);
        return new SwitchDelegate(0, backend).sendRequest(new TransportRequest(url, new LogBatch(requests), key));
    }

    /**
     * Binding to port 0 lets the OS choose a free loopback port, and closing the socket on return
     * leaves nothing listening on it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * The handler unzips each body and records the content type, the API key and the JSON. It
     * answers with a wait time given as a string, which the response is expected to carry as the
     * long 1234.
     */
    @Test
    public void sendPostsTheBatchAsGzipJsonAndAnswersTheWait() throws Exception {
        List<String> seen = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            new GZIPInputStream(exchange.getRequestBody()).transferTo(body);
            seen.add(exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " " + body);
            byte[] answer = "{\"nextRequestWaitMillis\":\"1234\"}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();

        // An ArrayList copy is used because List.of rejects the null element, which is expected to
        // be written as JSON null.
        List<Object> requests = new ArrayList<>(Arrays.asList(Map.of("source", "app"), EventPriority.HIGHEST, null));
        TransportResponse response = send("/log", requests, "k1");
        assertEquals(200, response.code);
        assertEquals(1234L, response.nextRequestMillis);
        assertNull(response.redirectUrl);
        // The second call, with an empty list and a null key, is expected to record "null" for the
        // key and an empty array.
        assertEquals(200, send("/log", List.of(), null).code);
        assertEquals(List.of("application/json k1 {\"logRequest\":[{\"source\":\"app\"},2,null]}",
                "application/json null {\"logRequest\":[]}"), seen);
    }

    /**
     * Status mapping: a refused connection yields 500, a 307 exposes its Location as redirectUrl,
     * 503 passes through unchanged, and an object that no encoder handles yields 400.
     */
    @Test
    public void sendAnswersRedirectsOtherCodesAndFailures() throws Exception {
        // No server listening: the connection fails.
        assertEquals(500, send("/log", List.of(), null).code);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://example.invalid/next");
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        server.createContext("/busy", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        TransportResponse moved = send("/moved", List.of(), null);
        assertEquals(307, moved.code);
        assertEquals("http://example.invalid/next", moved.redirectUrl.toString());
        assertEquals(503, send("/busy", List.of(), null).code);
        // A type no encoder takes, with no fallback.
        assertEquals(400, send("/busy", List.of(new Object()), null).code);
    }

    /**
     * Inserts one 'cct' event with the priority's ordinal and the given extras, reads back its
     * rowid, then stores the metadata as key/value pairs taken two at a time. An odd-length
     * metadata array throws on the missing value.
     */
    private static long insertEvent(SQLiteDatabase db, EventPriority priority, String extras, String... metadata) {
        db.execSQL("INSERT INTO events (backend_name, priority, extras, payload) VALUES ('cct', ?, ?, x'00')",
                new Object[]{priority.ordinal(), extras});
        long id;
        // last_insert_rowid is kept per connection, so it returns the id of the insert just run on
        // this db.
        try (Cursor c = db.rawQuery("SELECT last_insert_rowid()", null)) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        for (int i = 0; i < metadata.length; i += 2) {
            db.execSQL("INSERT INTO event_metadata VALUES (?, ?, ?)", new Object[]{id, metadata[i], metadata[i + 1]});
        }
        return id;
    }

    /**
     * Returns the first column of the first row, so the query must produce at least one row.
     */
    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void storeLoadsAcrossPrioritiesDeletesAndCountsDrops() {
        // create(null) opens an in-memory database, so every run starts empty, and the inserts
        // below depend on the store having set up its tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SqliteEventStore store = new SqliteEventStore(db, new StoreConfig(3));
        long d1 = insertEvent(db, EventPriority.DEFAULT, null, "a", "x");
        insertEvent(db, EventPriority.DEFAULT, null);
        long v1 = insertEvent(db, EventPriority.VERY_LOW, null, "b", "y", "c", "z");
        insertEvent(db, EventPriority.VERY_LOW, "other");
        long v2 = insertEvent(db, EventPriority.VERY_LOW, null);
        long last = insertEvent(db, EventPriority.HIGHEST, null, "secret", "old-event");

        // Loading for the context (cct, VERY_LOW, no extras) is expected to return exactly v1, v2
        // and then d1. The event with extras 'other', the second DEFAULT event and the HIGHEST
        // event are all left out. Each loaded event carries its own metadata map and the priority
        // it was stored with.
        List<?> events = (List<?>) new TaskDispatcher(0, store, new EventTransportContext("cct", EventPriority.VERY_LOW, null)).apply(db);
        List<Long> ids = new ArrayList<>();
        for (Object e : events) ids.add(((StoredEvent) e).id);
        assertEquals(List.of(v1, v2, d1), ids);
        assertEquals(Map.of("b", "y", "c", "z"), ((StoredEvent) events.get(0)).event.metadata);
        assertEquals(Map.of(), ((StoredEvent) events.get(1)).event.metadata);
        assertEquals(Map.of("a", "x"), ((StoredEvent) events.get(2)).event.metadata);
        assertEquals(EventPriority.DEFAULT, ((StoredEvent) events.get(2)).context.priority);

        EventUploader uploader = new EventUploader(store, store);
        // An empty id list deletes nothing, so all six rows remain.
        new TaskDispatcher(17, uploader, List.of()).execute();
        assertEquals(6, count(db, "SELECT COUNT(*) FROM events"));
        // A deleted event's metadata goes with it: a new event that reuses its id loads with none.
        new TaskDispatcher(17, uploader, List.of(last)).execute();
        // With the highest rowid deleted, SQLite hands the same rowid to the next insert, and this
        // equality checks that.
        assertEquals(last, insertEvent(db, EventPriority.VERY_LOW, "reused"));
        // The context's extras match only the new row, and that row is expected to load with no
        // metadata.
        List<?> reused = (List<?>) new TaskDispatcher(0, store, new EventTransportContext("cct", EventPriority.VERY_LOW, "reused")).apply(db);
        assertEquals(Map.of(), ((StoredEvent) reused.get(0)).event.metadata);
        // Four rows remain: six, minus last, plus the reused row, minus v1 and v2.
        new TaskDispatcher(17, uploader, List.of(v1, v2)).execute();
        assertEquals(4, count(db, "SELECT COUNT(*) FROM events"));

        // Drop counts are expected to add up per log source and reason: 'app' gets 2 and then 3
        // for a total of 5, and 'sdk' makes the second row.
        new TaskDispatcher(0, uploader, new HashMap<>(Map.of("app", 2, "sdk", 1))).execute();
        new TaskDispatcher(0, uploader, new HashMap<>(Map.of("app", 3))).execute();
        assertEquals(5, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'app' AND reason = 'INVALID_PAYLOD'"));
        assertEquals(2, count(db, "SELECT COUNT(*) FROM log_event_dropped"));
    }

    /**
     * A negative type means there is no active network; otherwise a connected NetworkInfo with the
     * given type and subtype is installed.
     */
    private void setNetwork(int type, int subtype) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Each case sends a connectivity change and checks the code the notifier stores: Wi-Fi gives
     * 2, mobile HSPA gives 4, Ethernet gives 7 and no network gives 1.
     */
    @Test
    public void networkTypeBecomesTheStatusCode() {
        ConnectivityNotifier notifier = new ConnectivityNotifier();
        MultiplexBroadcastReceiver receiver = new MultiplexBroadcastReceiver(3, notifier);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        int[][] cases = {{ConnectivityManager.TYPE_WIFI, 0, 2}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, 4},
                {ConnectivityManager.TYPE_ETHERNET, 0, 7}, {-1, 0, 1}};
        for (int[] c : cases) {
            setNetwork(c[0], c[1]);
            receiver.onReceive(app, change);
            assertEquals(c[2], notifier.networkType);
        }
        // LTE (4G, code 5) goes to ConnectivityCompat on API 31+, which tells 5G NSA (10) apart.
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        receiver.onReceive(app, change);
        // The main looper is drained first, because the NSA result is only expected once its
        // pending work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, notifier.networkType);
    }

    /**
     * While offline, running MessagingTarget registers exactly one connectivity receiver, and that
     * receiver keeps its target. Once Wi-Fi connects, the receiver drops its target and
     * unregisters itself, and a token is expected to appear in the preferences.
     */
    @Test
    public void messagingSyncsOnceWhenConnectedAndHandsIntentsOn() throws Exception {
        FirebaseMessaging messaging = new FirebaseMessaging(app);
        setNetwork(-1, 0);
        new MessagingTarget(messaging).run();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<android.content.BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(change);
        assertEquals(1, receivers.size());
        MultiplexBroadcastReceiver receiver = (MultiplexBroadcastReceiver) receivers.get(0);

        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(receiver.target);
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(receiver.target);
        assertTrue(shadowOf(app).getReceiversForIntent(change).isEmpty());
        android.content.SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // Polls for the token for up to about two seconds, 100 tries of 20 ms each, because it may
        // be written after the broadcast has been handled.
        for (int i = 0; i < 100 && prefs.getString("token", null) == null; i++) Thread.sleep(20);
        assertNotNull(prefs.getString("token", null));

        FirebaseMessagingService service = new FirebaseMessagingService();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Completing with a null result is expected to pass the stored intent to the service,
        // which lists it in received.
        new TaskDispatcher(0, service, message).onComplete(null);
        assertEquals(List.of(message), service.received);
    }

    /**
     * A factory run through dispatcher 2 sees an open trace section named after its component, and
     * that section is closed once create returns. A version extractor yields a LibraryVersion that
     * pairs the library name with the value read from the Context.
     */
    @Test
    public void componentsRunTracedFactoriesAndReadVersions() {
        // The container resolves every type to the application, but only types in the allowed set
        // may be asked for; the closed container below makes create throw
        // IllegalArgumentException.
        ComponentProvider container = new RestrictedComponents(type -> app, Set.of(Context.class));
        Object made = new TaskDispatcher(2, "fire-core", new RegisteredComponent(c -> ShadowTrace.getCurrentSections().peek())).create(container);
        assertEquals("fire-core", made);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());

        LibraryVersion version = (LibraryVersion) new TaskDispatcher(0, "fire-android",
                (VersionExtractor) Context::getPackageName).create(container);
        assertEquals("fire-android", version.libraryName);
        assertEquals(app.getPackageName(), version.version);
        ComponentProvider closed = new RestrictedComponents(type -> app, Set.of());
        assertThrows(IllegalArgumentException.class,
                () -> new TaskDispatcher(0, "fire-android", (VersionExtractor) Context::getPackageName).create(closed));
    }

    /**
     * Every encoder rejects a null value with NullPointerException and a String with
     * ClassCastException, so each one casts its input to a specific type.
     */
    @Test
    public void encodersLoadTheirFieldsAndRejectValues() {
        ObjectEncoder[] encoders = {EncoderRegistry.INSTANCE, ClientEventEncoder.INSTANCE, DefaultEventEncoder.INSTANCE,
                ExtendedEventEncoder.INSTANCE, EventEncoder.INSTANCE, EventEncoderRegistry.INSTANCE, ProtoEncoderRegistry.INSTANCE,
                RequestEncoder.INSTANCE, ResponseEncoder.INSTANCE, ThreeFieldEncoder.INSTANCE, FourFieldEncoder.INSTANCE};
        for (ObjectEncoder encoder : encoders) {
            assertThrows(NullPointerException.class, () -> encoder.encode(null, null));
            assertThrows(ClassCastException.class, () -> encoder.encode("event", null));
        }
        // describe binds ClientEvent to tag 4, and build exposes that binding as an EncodingConfig
        // in properties. Passing an EncodingConfig where describe expects an EncodingBinding fails
        // its cast.
        EncoderConfigurator field = EncoderConfigurator.build(EncoderConfigurator.describe(ClientEvent.class,
                new EncodingBinding(4, EncodingStrategy.DEFAULT)));
        assertEquals(4, ((EncodingConfig) field.properties.get(ClientEvent.class)).tag);
        assertThrows(ClassCastException.class, () -> EncoderConfigurator.describe(ClientEvent.class,
                new EncodingConfig(1, EncodingPolicy.DEFAULT)));
    }

    /**
     * Both subscribers are filed under ListenerEvent.class, each mapped to the executor the
     * registry was built with.
     */
    @Test
    public void listenerRegistryKeepsSubscribersWithItsExecutor() {
        Executor executor = Runnable::run;
        ListenerRegistry registry = new ListenerRegistry(executor);
        EventSubscriber first = new EventSubscriber() {};
        EventSubscriber second = new EventSubscriber() {};
        registry.addListener(first);
        registry.addListener(second);
        assertEquals(Map.of(first, executor, second, executor), registry.listeners.get(ListenerEvent.class));
    }

    /**
     * The supplier runs once and its result is cached, and wrapping a provider that is already
     * double-checked returns it unchanged. In the second case calls is 1, so the outer get
     * re-enters. The inner get runs the supplier again (calls is then 2, so no further re-entry)
     * and stores an object. The outer call then produces a different object, which is expected to
     * raise IllegalStateException.
     */
    @Test
    public void doubleCheckProviderCreatesOnceAndCatchesReentrantChanges() {
        int[] calls = {0};
        Provider provider = DoubleCheckProvider.of(() -> new int[]{calls[0]++});
        assertSame(provider.get(), provider.get());
        assertEquals(1, calls[0]);
        assertSame(provider, DoubleCheckProvider.of(provider));

        Provider[] self = new Provider[1];
        self[0] = DoubleCheckProvider.of(() -> {
            if (calls[0]++ == 1) self[0].get();
            return new Object();
        });
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
