/*
 * A shared ClientEvent encoder whose static block builds four field descriptors for ClientEvent,
 * numbered 1 to 4 and all using the default strategy, through EncoderConfigurator. Its encode
 * method never returns normally for any input.
 */
package unnamed;

public final class ClientEventEncoder implements ObjectEncoder {
    public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();

    static {
        Class<ClientEvent> cls = ClientEvent.class;
        EncoderConfigurator.build(EncoderConfigurator.protoField(cls, new EncodingBinding(1, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(cls, new EncodingBinding(2, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(cls, new EncodingBinding(3, EncodingStrategy.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.protoField(cls, new EncodingBinding(4, EncodingStrategy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // Throwing null raises a NullPointerException, so a null value fails as well as any
            // other value.
            throw null;
        }
        throw new ClassCastException();
    }
}
