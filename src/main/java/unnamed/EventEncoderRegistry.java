/*
 * Singleton object encoder. Its class initializer builds three protobuf field descriptors for
 * ProtoMessage, with tags 1 to 3 and the default policy. Every call to encode ends in an
 * exception.
 */
package unnamed;

public final class EventEncoderRegistry implements ObjectEncoder {
	public static final EventEncoderRegistry INSTANCE = new EventEncoderRegistry();



	static {
		EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(1, EncodingPolicy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(2, EncodingPolicy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ProtoMessage.class, new EncodingConfig(3, EncodingPolicy.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		// no non-null value is accepted here
		if (value == null) {
			EncoderContext context = (EncoderContext)encoderContext;
			// Throwing null raises a NullPointerException. The cast above runs first, so a context
			// of another type fails with ClassCastException instead.
			throw null;
		}

		throw new ClassCastException();
	}
}
