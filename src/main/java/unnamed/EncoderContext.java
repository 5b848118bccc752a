package unnamed;

/** What an encoder writes through: a named field of the object being encoded, or a bare value. */
public interface EncoderContext {
    EncoderContext add(String name, Object value);

    EncoderContext add(Object value);
}
