package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A field descriptor of the event encoders: the properties a field is written with, keyed by
 * property type. protoField pairs a type with its value and build makes the descriptor;
 * describe and singleProperty are protoField, and toDescriptor is build, under the names their
 * callers use.
 */
public final class EncoderConfigurator {
    public final Map<Class<?>, Object> properties;

    private EncoderConfigurator(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    /** The property value must be of the given type, else ClassCastException. */
    public static Map<Class<?>, Object> protoField(Class<?> type, Object property) {
        return Collections.singletonMap(type, type.cast(property));
    }

    public static EncoderConfigurator build(Map<Class<?>, Object> properties) {
        return new EncoderConfigurator(properties);
    }

    public static Map<Class<?>, Object> describe(Class<?> type, Object property) {
        return protoField(type, property);
    }

    public static Map<Class<?>, Object> singleProperty(Class<?> type, Object property) {
        return protoField(type, property);
    }

    public static EncoderConfigurator toDescriptor(Map<Class<?>, Object> properties) {
        return build(properties);
    }

    /** No message class of this app carries extensions, so any message asked for them fails. */
    public static void rejectUnsupported(Object message) {
        throw new ClassCastException(message.getClass().getName() + " is not an extendable message");
    }
}
