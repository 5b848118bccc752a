package unnamed;

/** A field's protobuf property as a value: its tag and integer encoding. */
public class EncodingConfig implements ProtoMessage {
    public final int tag;
    public final EncodingPolicy intEncoding;

    public EncodingConfig(int tag, EncodingPolicy intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
