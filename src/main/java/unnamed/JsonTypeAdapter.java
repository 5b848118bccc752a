/*
 * Converts between JSON and objects in one of three modes, set by the constructor used and stored
 * in kind: 0 reads and writes a Map, 1 adds and strips a label member to pick a subtype adapter,
 * and 2 wraps a delegate and may switch to the adapter for the value's runtime class when writing.
 * The three Object fields mean different things in each mode, so read and write cast them
 * according to kind. Mode 0 builds two mode-2 instances around its key and value adapters. Mode 1
 * buffers the whole value as a JsonNode tree so members can be added or removed before the
 * delegate sees them.
 */
package unnamed;

import com.dexterous.flutterlocalnotifications.RuntimeTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class JsonTypeAdapter extends JsonValueAdapter {

    /**
     * Set once by each constructor to 0, 1 or 2; read and write switch on it, with mode 2 as their
     * default branch.
     */
    public final int kind;
    /**
     * Mode 0: key wrapper; mode 1: label-to-adapter map; mode 2: the registry used to find runtime
     * adapters.
     */
    public final Object first;
    /**
     * Mode 0: value wrapper; mode 1: class-to-adapter map; mode 2: the delegate adapter.
     */
    public final Object second;
    /**
     * Mode 0: the constructor that makes the Map; mode 1: the RuntimeTypeAdapterFactory; mode 2:
     * the declared Type.
     */
    public final Object config;

    /**
     * Builds a map adapter. The key and value adapters are each wrapped in a mode-2 instance with
     * the same registry and declared type. The constructor supplies the empty Map that each read
     * fills.
     */
    public JsonTypeAdapter(MapAdapterFactory factory, AdapterRegistry context, Type keyType, JsonValueAdapter keyAdapter,
                        Type valueType, JsonValueAdapter valueAdapter, InstanceConstructor constructor) {
        this.kind = 0;
        this.first = new JsonTypeAdapter(context, keyAdapter, keyType);
        this.second = new JsonTypeAdapter(context, valueAdapter, valueType);
        this.config = constructor;
    }

    /**
     * Builds a labelled-subtype adapter: byLabel maps the label string read from JSON to an
     * adapter, and byType maps a value's class to the adapter used for writing.
     */
    public JsonTypeAdapter(RuntimeTypeAdapterFactory factory, LinkedHashMap byLabel,
                        LinkedHashMap byType) {
        this.kind = 1;
        this.config = factory;
        this.first = byLabel;
        this.second = byType;
    }

    /**
     * Builds the runtime-type wrapper around delegate for the declared type.
     */
    public JsonTypeAdapter(AdapterRegistry gson, JsonValueAdapter delegate, Type type) {
        this.kind = 2;
        this.first = gson;
        this.second = delegate;
        this.config = type;
    }

    @Override
    public final Object read(JsonTokenReader in) throws MalformedURLException, UnknownHostException, JsonReadException {
        switch (kind) {
            case 0: {
                // The token is peeked once and chooses between null, the array-of-pairs form and
                // the object form.
                JsonTokenKind peek = in.peek();
                if (peek == JsonTokenKind.NULL) {
                    in.nextNull();
                    return null;
                }
                // A fresh Map from the constructor is filled on each non-null read.
                Map<Object, Object> map = (Map) ((InstanceConstructor) config).newInstance();
                // The array form holds pairs, so keys need not be strings: [[1,"a"],[2,"b"]] gives
                // keys 1 and 2.
                if (peek == JsonTokenKind.BEGIN_ARRAY) {
                    in.beginArray();
                    while (in.hasNext()) {
                        in.beginArray();
                        // Each pair must be its own inner array. The key and value adapters are
                        // reached through the wrappers' delegates.
                        Object key = ((JsonValueAdapter) ((JsonTypeAdapter) first).second).read(in);
                        Object value = ((JsonValueAdapter) ((JsonTypeAdapter) second).second).read(in);
                        // A non-null earlier value from put marks a repeated key and aborts the
                        // read.
                        Object previous = map.put(key, value);
                        if (previous != null) {
                            throw new JsonDataException("duplicate key: " + key);
                        }
                        in.endArray();
                    }
                    in.endArray();
                } else {
                    in.beginObject();
                    while (in.hasNext()) {
                        ReaderAccess.INSTANCE.getClass();
                        if (in instanceof JsonElementReader) {
                            // Turn the pending name into a value so the key adapter can read it.
                            JsonElementReader treeReader = (JsonElementReader) in;
                            treeReader.expect(JsonTokenKind.NAME);
                            // The top of the stack is the object's member iterator. Its next
                            // entry's value is pushed first and the name second. The key adapter
                            // therefore reads the name as a string, and the value adapter then
                            // reads the value under it.
                            Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                            treeReader.push(entry.getValue());
                            treeReader.push(new JsonScalar((String) entry.getKey()));
                        } else {
                            // For a streaming reader, the peeked name token is relabelled as the
                            // matching double-quoted, single-quoted or unquoted string token, so
                            // the key adapter reads the member name as an ordinary string. Any
                            // other token means no name is present, and a syntax error is raised.
                            int token = in.peeked;
                            if (token == JsonTokenReader.NONE) {
                                token = in.doPeek();
                            }
                            if (token == JsonTokenReader.DOUBLE_QUOTED_NAME) {
                                in.peeked = JsonTokenReader.DOUBLE_QUOTED;
                            } else if (token == JsonTokenReader.SINGLE_QUOTED_NAME) {
                                in.peeked = JsonTokenReader.SINGLE_QUOTED;
                            } else if (token == JsonTokenReader.UNQUOTED_NAME) {
                                in.peeked = JsonTokenReader.UNQUOTED;
                            } else {
                                throw in.syntaxError("a name");
                            }
                        }
                        Object key = ((JsonValueAdapter) ((JsonTypeAdapter) first).second).read(in);
                        Object value = ((JsonValueAdapter) ((JsonTypeAdapter) second).second).read(in);
                        Object previous = map.put(key, value);
                        if (previous != null) {
                            throw new JsonDataException("duplicate key: " + key);
                        }
                    }
                    in.endObject();
                }
                return map;
            }
            case 1: {
                // The whole value is parsed into a tree first so the label member can be taken out
                // before the delegate reads it.
                JsonNode jsonElement = JsonStreams.parse(in);
                JsonObjectNode jsonObject = jsonElement.getAsObject();
                String labelToRemove = RuntimeTypeAdapterFactory.c((RuntimeTypeAdapterFactory) config);
                // The key passed to remove is the string returned by c. Removing the member
                // changes jsonElement itself, so the delegate reads the object without it.
                JsonNode field = jsonObject.members.remove(labelToRemove);
                if (field == null) {
                    throw new JsonMappingException("cannot deserialize " + RuntimeTypeAdapterFactory.a((RuntimeTypeAdapterFactory) config)
                            + " because it does not define a field named "
                            + RuntimeTypeAdapterFactory.c((RuntimeTypeAdapterFactory) config), 0);
                }
                String name = field.getAsString();
                // The removed member's string value picks the adapter: a value of "circle" needs a
                // "circle" entry in byLabel, or the read fails.
                JsonValueAdapter delegate = (JsonValueAdapter) ((LinkedHashMap) first).get(name);
                if (delegate == null) {
                    throw new JsonMappingException("cannot deserialize " + RuntimeTypeAdapterFactory.a((RuntimeTypeAdapterFactory) config)
                            + " subtype named " + name + "; did you forget to register a subtype?", 0);
                }
                try {
                    // A tree reader is built over the already-parsed element with empty 32-slot
                    // stacks. The element is pushed as its only item, so the delegate starts
                    // reading at it.
                    JsonElementReader treeReader = new JsonElementReader(JsonElementReader.EMPTY_SOURCE);
                    treeReader.stack = new Object[32];
                    treeReader.stackSize = 0;
                    treeReader.pathNames = new String[32];
                    treeReader.pathIndices = new int[32];
                    treeReader.push(jsonElement);
                    return delegate.read(treeReader);
                } catch (IOException e) {
                    // A checked IOException from the delegate is rethrown unchecked as
                    // JsonDataException.
                    throw new JsonDataException(e);
                }
            }
            default:
                // Mode 2 reads straight through the delegate; runtime types matter only when
                // writing.
                return ((JsonValueAdapter) second).read(in);
        }
    }

    @Override
    public final void write(JsonTokenWriter out, Object value) throws IOException {
        switch (kind) {
            case 0: {
                Map map = (Map) value;
                JsonTypeAdapter typeAdapter = (JsonTypeAdapter) second;
                // A null map is written as JSON null.
                if (map == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                // Keys become member names through String.valueOf, so key 5 is written as "5", and
                // the key adapter is not used. Output is therefore always the object form,
                // although read also accepts arrays. Values go through the value wrapper, so a
                // subclass value may use its own adapter.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    typeAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }
            case 1: {
                // A null value fails here with NullPointerException. The delegate lookup uses the
                // exact runtime class, so a subclass is rejected unless it has its own entry.
                Class type = value.getClass();
                String labelKey = (String) RuntimeTypeAdapterFactory.b((RuntimeTypeAdapterFactory) config).get(type);
                JsonValueAdapter delegate = (JsonValueAdapter) ((LinkedHashMap) second).get(type);
                if (delegate == null) {
                    throw new JsonMappingException("cannot serialize " + type.getName()
                            + "; did you forget to register a subtype?", 0);
                }
                JsonNode jsonTree;
                try {
                    // The delegate writes into an in-memory tree writer. A container still open on
                    // the writer's stack afterwards means the delegate did not produce one
                    // complete element.
                    JsonElementWriter jsonTreeWriter = new JsonElementWriter();
                    delegate.write(jsonTreeWriter, value);
                    ArrayList arrayList = jsonTreeWriter.stack;
                    if (!arrayList.isEmpty()) {
                        throw new IllegalStateException("Expected one JSON element but was " + arrayList);
                    }
                    jsonTree = jsonTreeWriter.product;
                } catch (IOException e) {
                    throw new JsonDataException(e);
                }
                JsonObjectNode clone = jsonTree.getAsObject();
                OrderedTreeMap elements = clone.members;
                // A value whose own JSON already has a member under the key from c is refused, so
                // the label is never overwritten or doubled.
                if (elements.containsKey(RuntimeTypeAdapterFactory.c((RuntimeTypeAdapterFactory) config))) {
                    throw new JsonMappingException("cannot serialize " + type.getName() + " because it already defines a field named "
                            + RuntimeTypeAdapterFactory.c((RuntimeTypeAdapterFactory) config), 0);
                }
                // A new object is built with the label member first and then the delegate's
                // members in their order. A delegate's {"r":2} is thus written as the label member
                // followed by "r":2.
                JsonObjectNode json = new JsonObjectNode();
                String labelField = RuntimeTypeAdapterFactory.c((RuntimeTypeAdapterFactory) config);
                JsonScalar label = new JsonScalar(labelKey);
                OrderedTreeMap jsonMembers = json.members;
                jsonMembers.put(labelField, label);
                Iterator iterator = ((OrderedEntrySet) elements.entrySet()).iterator();
                while (((OrderedEntryIterator) iterator).hasNext()) {
                    Map.Entry entry = ((OrderedEntryIterator) iterator).nextEntry();
                    String key = (String) entry.getKey();
                    JsonNode memberValue = (JsonNode) entry.getValue();
                    // Null member values are stored as the JSON null node.
                    if (memberValue == null) {
                        memberValue = JsonNullNode.INSTANCE;
                    }
                    jsonMembers.put(key, memberValue);
                }
                JsonAdapters.ELEMENT.getClass();
                // The assembled tree is then streamed to out.
                JsonElementAdapter.writeElement(out, json);
                return;
            }
            default:
                JsonValueAdapter adapter = (JsonValueAdapter) second;
                // The runtime class replaces the declared type only when the value is non-null and
                // the declared type is a plain Class or a TypeVariable. Parameterized and other
                // declared types keep the declared adapter.
                Type type = (Type) config;
                Type runtimeType = type;
                if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
                    runtimeType = value.getClass();
                }
                // The registry is consulted only when the runtime class differs from the declared
                // type, as with a String value declared as Object.
                if (runtimeType != type) {
                    JsonValueAdapter runtimeAdapter =
                            ((AdapterRegistry) first).getAdapter(new TypeKey(runtimeType));
                    // Suppose Animal is declared and the value is a Dog. If Animal has a custom
                    // adapter and Dog has only a reflective one, Animal's adapter is kept. If
                    // Animal's adapter is also reflective, Dog's is used, so Dog's own fields are
                    // written.
                    if (runtimeAdapter instanceof ReflectiveAdapter) {
                        // Prefer the declared adapter unless it also resolves to a reflective one.
                        JsonValueAdapter declaredAdapter = adapter;
                        // Delegating wrappers are unwrapped to the adapter they resolve to. A
                        // wrapper that returns itself ends the loop instead of spinning.
                        while (declaredAdapter instanceof DelegatingAdapter) {
                            JsonValueAdapter next =
                                    ((DelegatingAdapter) declaredAdapter).getDelegate();
                            if (next == declaredAdapter) break;
                            declaredAdapter = next;
                        }
                        if (declaredAdapter instanceof ReflectiveAdapter) {
                            adapter = runtimeAdapter;
                        }
                    } else {
                        // A runtime adapter that is not reflective is used whatever the declared
                        // adapter is.
                        adapter = runtimeAdapter;
                    }
                }
                adapter.write(out, value);
        }
    }
}
