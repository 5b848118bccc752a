package unnamed;

import static org.junit.Assert.*;

import com.dexterous.flutterlocalnotifications.RuntimeTypeAdapterFactory;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.*;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import kotlin.jvm.internal.TypeIntrinsics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Robolectric for android.util.Log (ReportingFailure's LOG mode) and the main looper.
@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {
    interface Rd { Object read(JsonTokenReader in) throws JsonReadException; }
    interface Wr { void write(JsonTokenWriter out, Object v) throws IOException; }

    static JsonValueAdapter adapter(boolean reflective, Rd r, Wr w) {
        if (reflective) return new ReflectiveAdapter() {
            public Object read(JsonTokenReader in) throws JsonReadException { return r.read(in); }
            public void write(JsonTokenWriter out, Object v) throws IOException { w.write(out, v); }
        };
        return new JsonValueAdapter() {
            public Object read(JsonTokenReader in) throws JsonReadException { return r.read(in); }
            public void write(JsonTokenWriter out, Object v) throws IOException { w.write(out, v); }
        };
    }

    static final JsonValueAdapter STR = adapter(false, JsonTokenReader::nextString, (o, v) -> o.value((String) v));
    static final JsonValueAdapter INT = adapter(false, in -> Integer.valueOf(in.nextString()), (o, v) -> o.value((Number) v));

    static JsonValueAdapter text(boolean reflective, String text) {
        return adapter(reflective, JsonTokenReader::nextString, (o, v) -> o.value(text));
    }

    static JsonTokenReader in(String json) { return new JsonTokenReader(new StringReader(json)); }

    static Object read(JsonValueAdapter a, String json) throws IOException { return a.read(in(json)); }

    static String write(JsonValueAdapter a, Object v) throws IOException {
        StringWriter w = new StringWriter();
        a.write(new JsonTokenWriter(w), v);
        return w.toString();
    }

    @Test
    public void mapAdapterReadsObjectsAndPairsAndWritesObjects() throws Exception {
        JsonTypeAdapter map = new JsonTypeAdapter(null, new AdapterRegistry(), Integer.class, INT, String.class, STR,
                new SwitchDelegate(14, TreeMap.class.getConstructor()));
        assertEquals("{1=a, 2=b\", 3=c\n}", read(map, " {\"2\" : 'b\\\"', 1:\"a\", '3':\"c\\u000a\"}").toString());
        assertEquals("{1=a, 2=b}", read(map, "[[2,\"b\"], [\"1\",\"a\"]]").toString());
        assertNull(read(map, "null"));
        JsonElementReader tree = new JsonElementReader(JsonElementReader.EMPTY_SOURCE);
        tree.push(JsonStreams.parse(in("{\"3\":\"c\",\"1\":\"a\"}")));
        assertEquals("{1=a, 3=c}", map.read(tree).toString());
        TreeMap<Integer, String> value = new TreeMap<>(Map.of(1, "a\t\"q\""));
        value.put(2, null);
        assertEquals("{\"1\":\"a\\t\\\"q\\\"\",\"2\":null}", write(map, value));
        assertEquals("null", write(map, null));
        assertEquals("duplicate key: 1", assertThrows(JsonDataException.class, () -> read(map, "{\"1\":\"a\",\"1\":\"b\"}")).getMessage());
        assertEquals("duplicate key: 2", assertThrows(JsonDataException.class, () -> read(map, "[[2,\"a\"],[2,\"b\"]]")).getMessage());
        assertThrows(JsonReadException.class, () -> read(map, "{\"1\" \"a\"}"));
        assertThrows(JsonReadException.class, () -> read(map, "{\"1\":\"a}"));
    }

    static class Base {}
    static class Sub extends Base {}

    @Test
    public void runtimeTypeAdapterPrefersTheValuesOwnUnlessOnlyThatIsReflective() throws Exception {
        AdapterRegistry registry = new AdapterRegistry();
        JsonValueAdapter declared = text(false, "declared"), declaredReflective = text(true, "declaredR");
        JsonValueAdapter wrapped = new DelegatingAdapter() {
            public JsonValueAdapter getDelegate() { return declaredReflective; }
            public Object read(JsonTokenReader in) { return null; }
            public void write(JsonTokenWriter out, Object v) throws IOException { declaredReflective.write(out, v); }
        };
        registry.adapters.put(Sub.class, text(true, "subR"));
        assertEquals("\"declared\"", write(new JsonTypeAdapter(registry, declared, Base.class), new Sub()));
        assertEquals("\"subR\"", write(new JsonTypeAdapter(registry, declaredReflective, Base.class), new Sub()));
        assertEquals("\"subR\"", write(new JsonTypeAdapter(registry, wrapped, Base.class), new Sub()));
        assertEquals("\"declared\"", write(new JsonTypeAdapter(registry, declared, Base.class), null));
        registry.adapters.put(Sub.class, text(false, "sub"));
        assertEquals("\"sub\"", write(new JsonTypeAdapter(registry, declared, Base.class), new Sub()));
        assertEquals("x", read(new JsonTypeAdapter(registry, declared, Base.class), "\"x\""));
    }

    @Test
    public void lazyNullableAdapterSkipsOrMakesItsDelegateOnce() throws Exception {
        int[] made = {0};
        AdapterFactory factory = (key, annotation) -> {
            made[0]++;
            return key.type == Integer.class ? INT : null;
        };
        LazyNullableAdapter lazy = new LazyNullableAdapter(new TypeKey(Integer.class), false, false, factory, null);
        assertEquals(5, lazy.read(in("5")));
        assertEquals("7", write(lazy, 7));
        LazyNullableAdapter skipping = new LazyNullableAdapter(new TypeKey(Integer.class), true, true, factory, null);
        JsonTokenReader in = in("[{\"a\":[1,{}]},2]");
        in.beginArray();
        assertNull(skipping.read(in));
        assertEquals("2", in.nextString());
        assertEquals("null", write(skipping, 7));
        assertEquals(1, made[0]);
    }

    static class Made { int x; Made() { x = 1; } }
    static class Failing { Failing() { throw new IllegalStateException("no"); } }
    static class Hidden { private Hidden() {} }
    abstract static class Abstract { Abstract() {} }

    @Test
    public void newInstanceRunsTheConstructorOrAllocatesWithout() throws Exception {
        assertEquals(1, ((Made) new SwitchDelegate(14, Made.class.getDeclaredConstructor()).newInstance()).x);
        assertEquals(0, ((Made) new SwitchDelegate(0, Made.class).newInstance()).x);
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new SwitchDelegate(14, Failing.class.getDeclaredConstructor()).newInstance());
        assertEquals("Failed to invoke constructor 'unnamed.DataUtilsTest$Failing()' with no args", e.getMessage());
        assertEquals("no", e.getCause().getMessage());
        e = assertThrows(RuntimeException.class, () -> new SwitchDelegate(14, Abstract.class.getDeclaredConstructor()).newInstance());
        assertTrue(e.getCause() instanceof InstantiationException);
        e = assertThrows(RuntimeException.class, () -> new SwitchDelegate(14, Hidden.class.getDeclaredConstructor()).newInstance());
        assertTrue(e.getCause() instanceof IllegalAccessException);
        e = assertThrows(RuntimeException.class, () -> new SwitchDelegate(0, Abstract.class).newInstance());
        assertTrue(e.getMessage().startsWith("Unable to create instance of class unnamed.DataUtilsTest$Abstract."));
    }

    static class Builder extends ArrayBasedBuilder {
        int elementAdds;
        Builder(int capacity) { super(capacity); }
        public ArrayBasedBuilder addElement(Object element) { elementAdds++; add(element); return this; }
    }

    static class Copying extends ArrayList<Object> implements ArrayCopyingCollection {
        Copying(Object... items) { super(Arrays.asList(items)); }
        public int copyIntoArray(Object[] target, int offset) {
            for (Object item : this) target[offset++] = item;
            return offset;
        }
    }

    @Test
    public void buildersSuppliersSetsAndEntryChecks() {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        java.util.logging.Logger.getLogger("unnamed").addHandler(handler);
        assertEquals(16, ArrayBasedBuilder.expandedCapacity(10, 11));
        assertEquals(32, ArrayBasedBuilder.expandedCapacity(10, 20));
        assertEquals(Integer.MAX_VALUE, ArrayBasedBuilder.expandedCapacity(Integer.MAX_VALUE - 5, Integer.MAX_VALUE - 1));
        assertEquals(0, ArrayBasedBuilder.expandedCapacity(4, -1));
        Builder b = new Builder(1);
        b.add("a");
        b.addAll(List.of("b", "c"));
        assertEquals(4, b.contents.length);
        b.contentsShared = true;
        Object[] shared = b.contents;
        b.addAll(new Copying("d"));
        assertNotSame(shared, b.contents);
        assertEquals(Arrays.asList("a", "b", "c", "d"), Arrays.asList(b.contents).subList(0, b.size));
        assertEquals(2, b.elementAdds);
        assertThrows(NullPointerException.class, () -> b.add(null));
        assertThrows(IllegalArgumentException.class, () -> new Builder(-1));
        ArrayListSupplier supplier = new ArrayListSupplier();
        assertNotSame(supplier.get(), supplier.get());
        Set<?> set = new ImmutableSetBase() {
            public int sizeImpl() { return 3; }
            public Iterator iterator() { return List.of(1, 2, 3).iterator(); }
        };
        assertEquals(3, set.size());
        assertFalse(TypeIntrinsics.isMutableSet(set));
        NullEntryChecks.requireNonNullEntry("k", new EntryValue() {});
        NullEntryChecks.requireNonNullEntry("k", null);
        java.util.logging.Logger.getLogger("unnamed").removeHandler(handler);
        assertEquals(List.of("cannot store more than MAX_VALUE elements", "null value in entry: k=null"), logged);
    }

    @Test
    public void reportingFailureThrowsLogsOrDropsByMode() {
        StackTraceElement[] here = new Throwable().getStackTrace();
        ReportingFailure strict = new ReportingFailure(5, "bad", null, FailureMode.STRICT);
        Throwable thrown = assertThrows(FailureException.class, strict::report);
        assertSame(strict.failure, thrown);
        assertEquals("bad value: 5", thrown.getMessage());
        assertEquals(Arrays.asList(here).subList(1, here.length), Arrays.asList(thrown.getStackTrace()));
        assertNull(new ReportingFailure(6, "odd", null, FailureMode.LOG).report());
        assertNull(new ReportingFailure(7, "quiet", null, FailureMode.QUIET).report());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("o72");
        assertEquals(1, logs.size());
        assertEquals("odd value: 6", logs.get(0).msg);
    }

    @Test
    public void channelSyncMakesANewEntryAndRepublishesWhenConnected() {
        SessionHost host = new SessionHost();
        List<Object> got = new ArrayList<>(), refreshed = new ArrayList<>();
        ChannelSyncAction action = new ChannelSyncAction(host, "k", "t", null, got::add, refreshed::add);
        host.publisher.items.add(new PublishItem("m1"));
        host.publisher.items.add(new PublishItem("m2"));
        action.onEvent(null, null);
        assertNull(host.current);
        host.connection = "conn";
        SessionHost.Entry old = host.createEntry("old", null, null, got::add, refreshed::add);
        host.setCurrent(old);
        action.onEvent(null, null);
        assertTrue(old.closed);
        assertEquals("k", host.current.key);
        assertEquals(List.of("conn"), refreshed);
        assertEquals(Set.of("m1", "m2"), new HashSet<>(got));
    }

    static class Shape {}
    static class Circle extends Shape { int r; }
    static class Square extends Shape {}

    @Test
    public void notificationTypesCarryTheirLabel() throws Exception {
        AdapterRegistry registry = new AdapterRegistry();
        registry.adapters.put(Circle.class, adapter(false, in -> {
            Circle c = new Circle();
            in.beginObject();
            in.nextName();
            c.r = Integer.parseInt(in.nextString());
            in.endObject();
            return c;
        }, (o, v) -> { o.beginObject(); o.name("r"); o.value(((Circle) v).r); o.endObject(); }));
        registry.adapters.put(Square.class, adapter(false, in -> null,
                (o, v) -> { o.beginObject(); o.name("type"); o.value("box"); o.endObject(); }));
        JsonTypeAdapter shapes = new RuntimeTypeAdapterFactory(Shape.class, "type")
                .registerSubtype(Circle.class, "circle").registerSubtype(Square.class, "square").create(registry);
        Circle circle = new Circle();
        circle.r = 2;
        assertEquals("{\"type\":\"circle\",\"r\":2}", write(shapes, circle));
        assertEquals(3, ((Circle) read(shapes, "{\"r\":3,\"type\":\"circle\"}")).r);
        String shape = "unnamed.DataUtilsTest$Shape";
        assertEquals("cannot serialize " + shape + "; did you forget to register a subtype?",
                assertThrows(JsonMappingException.class, () -> write(shapes, new Shape())).getMessage());
        assertEquals("cannot serialize unnamed.DataUtilsTest$Square because it already defines a field named type",
                assertThrows(JsonMappingException.class, () -> write(shapes, new Square())).getMessage());
        assertEquals("cannot deserialize class " + shape + " because it does not define a field named type",
                assertThrows(JsonMappingException.class, () -> read(shapes, "{\"r\":3}")).getMessage());
        assertEquals("cannot deserialize class " + shape + " subtype named hex; did you forget to register a subtype?",
                assertThrows(JsonMappingException.class, () -> read(shapes, "{\"type\":\"hex\"}")).getMessage());
    }
}
