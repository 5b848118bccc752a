/*
 * Static initialization builds five ProtoMessage descriptors numbered 1 to 5, while encode
 * throws on every call.
 */
package unnamed;

public final class EncoderRegistry implements ObjectEncoder {

    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    @Override
    public final void encode(Object object, Object context) {
        // A null object throws NullPointerException through throw null; anything else throws
        // ClassCastException.
        if (object == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(1, EncodingPolicy.DEFAULT)));

        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(2, EncodingPolicy.DEFAULT)));

        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(3, EncodingPolicy.DEFAULT)));

        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(4, EncodingPolicy.DEFAULT)));

        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(5, EncodingPolicy.DEFAULT)));
    }
}
