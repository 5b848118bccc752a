package unnamed;

/**
 * A singleton encoder for ProtoMessage whose static block builds descriptors for field numbers 1
 * to 3 with the DEFAULT policy. encode never returns normally. A null value throws a
 * NullPointerException after the context is cast, and a non-null value throws a
 * ClassCastException.
 */
public final class RequestEncoder implements ObjectEncoder
{
    public static final RequestEncoder INSTANCE = new RequestEncoder();
    
    static {
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(1, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(2, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(3, EncodingPolicy.DEFAULT)));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            // A context of the wrong type fails this cast before the NullPointerException is
            // thrown.
            final EncoderContext encoderContext = (EncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
