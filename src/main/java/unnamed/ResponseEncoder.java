package unnamed;

/**
 * A singleton encoder for ClientEvent whose static block builds EncodingBinding descriptors for
 * field numbers 1, 2, 4, 5 and 6 with the DEFAULT strategy. encode never returns normally. A null
 * value throws a NullPointerException after the context is cast, and any other value throws a
 * ClassCastException.
 */
public final class ResponseEncoder implements ObjectEncoder
{
    public static final ResponseEncoder INSTANCE = new ResponseEncoder();
    
    static {
        EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(1, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(2, EncodingStrategy.DEFAULT)));
        // The numbering goes from 2 to 4, so no descriptor for field 3 is built here.
        EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(4, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(5, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(6, EncodingStrategy.DEFAULT)));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final EncoderContext encoderContext = (EncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
