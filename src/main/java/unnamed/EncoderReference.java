package unnamed;

/** A data encoder as the backend holds it: the configuration it was built with. */
public final class EncoderReference {
    public final Object config;

    public EncoderReference(Object config) {
        this.config = config;
    }
}
