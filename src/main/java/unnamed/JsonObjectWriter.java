/*
 * Turns Java values into org.json objects through the EncoderContext calls that encoders make back
 * on it, then prints the result. add(value) sets the value being built, and add(name, value) puts
 * a member on current, the object an object encoder is filling. toJson recurses through
 * collections and maps. For other types it saves current or value, lets the encoder fill a fresh
 * one, then restores the saved one, so encoders can nest to any depth.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encodes values as JSON with the given encoders: strings, numbers, booleans, collections and
 * maps directly, other types through their value or object encoder, else the fallback. add builds
 * the document; finish writes it to writer, which the caller flushes.
 */
public final class JsonObjectWriter implements EncoderContext {
    public final Writer writer;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ObjectEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNullValues;
    // The object an object encoder is filling, and the last value added.
    private JSONObject current;
    private Object value;

    public JsonObjectWriter(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders,
            Map<Class<?>, ObjectEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public JsonObjectWriter add(Object value) {
        this.value = toJson(value);
        return this;
    }

    @Override
    public JsonObjectWriter add(String name, Object value) {
        // With ignoreNullValues a null member is left out; otherwise it is stored as
        // JSONObject.NULL.
        if (value != null || !ignoreNullValues) {
            put(current, name, toJson(value));
        }
        return this;
    }

    public void finish() throws IOException {
        // A JSONObject, JSONArray, Number, Boolean or JSONObject.NULL prints its own JSON form
        // through String.valueOf; only a bare String needs quoting.
        writer.write(value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value));
    }

    private Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become strings through String.valueOf, so a key 1 and a key "1" land on the
                // same member.
                put(object, String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        // Lookup is by the exact runtime class, so a subclass of a registered type is not matched
        // unless registered itself. Value encoders are tried before object encoders.
        ObjectEncoder encoder = valueEncoders.get(value.getClass());
        if (encoder != null) {
            Object outer = this.value;
            // Starts as JSON null, so an encoder that adds nothing yields null.
            this.value = JSONObject.NULL;
            encoder.encode(value, this);
            Object encoded = this.value;
            this.value = outer;
            return encoded;
        }
        encoder = objectEncoders.getOrDefault(value.getClass(), fallbackEncoder);
        if (encoder == null) {
            throw new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        JSONObject outer = current;
        current = new JSONObject();
        encoder.encode(value, this);
        JSONObject encoded = current;
        current = outer;
        return encoded;
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            // org.json rejects some values, such as non-finite numbers; the failure is rethrown as
            // an EncodingFailure with its message.
            throw new EncodingFailure(e.getMessage());
        }
    }
}
