package unnamed;

/** An {@link EncodingConfig} for a client event's field. */
public final class EncodingBinding extends EncodingConfig implements ClientEvent {
    public EncodingBinding(int tag, EncodingStrategy strategy) {
        super(tag, strategy);
    }
}
