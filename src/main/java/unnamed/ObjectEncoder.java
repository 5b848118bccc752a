package unnamed;

/** Writes a value through the context it is given (an {@link EncoderContext}). */
public interface ObjectEncoder {
    void encode(Object value, Object context);
}
