/*
 * Singleton object encoder. Its class initializer builds six protobuf field descriptors for
 * ClientEvent, with tags 1 through 6 and the default strategy. encode accepts no value: a null
 * value raises NullPointerException once the context has been cast, and any other value raises
 * ClassCastException.
 */
package unnamed;

public final class ProtoEncoderRegistry implements ObjectEncoder {
	public static final ProtoEncoderRegistry INSTANCE = new ProtoEncoderRegistry();



	static {
		// Each build runs only once, when the class is initialized, and its result is not stored
		// in this class.
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(1, EncodingStrategy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(2, EncodingStrategy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(3, EncodingStrategy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(4, EncodingStrategy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(5, EncodingStrategy.DEFAULT)));
		EncoderConfigurator.build(EncoderConfigurator.protoField(ClientEvent.class, new EncodingBinding(6, EncodingStrategy.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		// no non-null value is accepted here
		if (value == null) {
			EncoderContext context = (EncoderContext)encoderContext;
			throw null;
		}

		throw new ClassCastException();
	}
}
