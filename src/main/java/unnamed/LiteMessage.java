/*
 * Parses wire-format bytes into a lite message. parseMessage gets a mutable copy and its field
 * list from the default instance, then reads tag after tag with readVarint and readFixed, which
 * advance a shared one-element cursor. Each value goes into its declared field through setField,
 * or into the unknown-field set when no field fits; that set is frozen at the end.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The base of generated lite protocol messages. */
public abstract class LiteMessage extends AbstractLiteMessage {
    /**
     * A ConcurrentHashMap, so registerDefault and lookups may run on different threads at once.
     */
    static final Map<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT;

    /** Answers one of MessageMethod's requests; action is its ordinal plus one. */
    public abstract Object dispatch(int action);

    public static void registerDefault(Class<?> type, LiteMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public Object invokeMethod(MessageMethod method) {
        // NEW_MUTABLE_INSTANCE, ordinal 3, becomes dispatch(4).
        return dispatch(method.ordinal() + 1);
    }

    public LiteMessage newMutableInstance() {
        return (LiteMessage) invokeMethod(MessageMethod.NEW_MUTABLE_INSTANCE);
    }

    public LiteBuilder createBuilder() {
        return (LiteBuilder) invokeMethod(MessageMethod.NEW_BUILDER);
    }

    /** Parses data in the wire format into a new immutable message of defaultInstance's type. */
    public static LiteMessage parseMessage(LiteMessage defaultInstance, byte[] data) throws InvalidMessageException {
        LiteMessage message = defaultInstance.newMutableInstance();
        List<Field> fields = ((MessageSchemaInfo) message.invokeMethod(MessageMethod.BUILD_MESSAGE_INFO)).fields();
        int[] position = {0};
        while (position[0] < data.length) {
            int tag = (int) readVarint(data, position);
            // A tag's low three bits are the wire type and the rest the field number: tag 18 gives
            // field 2, wire type 2.
            int number = tag >>> 3;
            int wireType = tag & 7;
            if (number == 0) throw new InvalidMessageException("Protocol message contained an invalid tag (zero).");
            Object value;
            switch (wireType) {
                case 0:
                    value = readVarint(data, position);
                    break;
                case 1:
                    value = readFixed(data, position, 8);
                    break;
                case 2:
                    long length = readVarint(data, position);
                    // The length must fit in the bytes left after the cursor; this also rejects a
                    // negative length from an oversized varint.
                    if (length < 0 || length > data.length - position[0]) throw truncated();
                    byte[] bytes = new byte[(int) length];
                    System.arraycopy(data, position[0], bytes, 0, bytes.length);
                    position[0] += bytes.length;
                    value = new ByteBlock(bytes);
                    break;
                case 5:
                    value = readFixed(data, position, 4);
                    break;
                default:
                    throw new InvalidMessageException("Protocol message tag had invalid wire type.");
            }
            // Field n is entry n-1 of fields(); a number past the end has no field, so its value
            // is kept as unknown.
            Field field = number <= fields.size() ? fields.get(number - 1) : null;
            if (field == null || !setField(message, field, wireType, value)) {
                // storeField is reached only after an immutable unknown-field set has been
                // replaced by what merged returns.
                if (!message.unknownFields.mutable) message.unknownFields = UnknownFieldSet.merged(message.unknownFields, UnknownFieldSet.DEFAULT);
                message.unknownFields.storeField(tag, value);
            }
        }
        // Freezes the unknown fields, as LiteBuilder.buildPartial does, before the message is
        // handed out.
        message.unknownFields.mutable = false;
        return message;
    }

    /**
     * Sets the field only when the wire type fits its Java type and returns whether it did. An int
     * takes the varint's low 32 bits, a boolean is true for any nonzero varint, and a float
     * reinterprets a 4-byte value's bits.
     */
    private static boolean setField(LiteMessage message, Field field, int wireType, Object value) {
        Class<?> type = field.getType();
        try {
            if (wireType == 0 && type == int.class) field.setInt(message, (int) (long) (Long) value);
            else if (wireType == 0 && type == long.class) field.setLong(message, (Long) value);
            else if (wireType == 0 && type == boolean.class) field.setBoolean(message, (Long) value != 0);
            else if (wireType == 2 && type == String.class) field.set(message, new String(((ByteBlock) value).toByteArray(), StandardCharsets.UTF_8));
            else if (wireType == 5 && type == float.class) field.setFloat(message, Float.intBitsToFloat((int) (long) (Long) value));
            else if (wireType == 1 && type == double.class) field.setDouble(message, Double.longBitsToDouble((Long) value));
            else return false;
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long readVarint(byte[] data, int[] position) throws InvalidMessageException {
        long result = 0;
        // Seven bits per byte, lowest first, until a byte without the high bit: 0xAC 0x02 gives 44
        // + (2 << 7) = 300. A tenth byte still flagged is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= data.length) throw truncated();
            byte b = data[position[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
    }

    /**
     * Little-endian after checking size bytes remain: 01 00 00 00 gives 1.
     */
    private static long readFixed(byte[] data, int[] position, int size) throws InvalidMessageException {
        if (data.length - position[0] < size) throw truncated();
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (long) (data[position[0]++] & 0xFF) << (8 * i);
        }
        return result;
    }

    private static InvalidMessageException truncated() {
        return new InvalidMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
