package unnamed;

/**
 * A singleton encoder for ProtoMessage. On class initialization, its static block builds one field
 * descriptor for each field number from 1 to 14, all with the DEFAULT policy. encode never returns
 * normally. A null value throws a NullPointerException after the context is cast, and any non-null
 * value throws a ClassCastException.
 */
public final class EventEncoder implements ObjectEncoder
{
    public static final EventEncoder INSTANCE = new EventEncoder();
    
    static {
        // Each call runs once per field number when the class is first loaded, before INSTANCE can
        // be used from outside.
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(1, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(2, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(3, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(4, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(5, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(6, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(7, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(8, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(9, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(10, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(11, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(12, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(13, EncodingPolicy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(14, EncodingPolicy.DEFAULT)));
    }
    
    @Override
    public final void encode(final Object value, final Object context) {
        if (value == null) {
            // The cast runs first, so a context that is not an EncoderContext throws a
            // ClassCastException before the NullPointerException from throw null.
            final EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        // Any non-null value, of any type, ends here.
        throw new ClassCastException();
    }
}
