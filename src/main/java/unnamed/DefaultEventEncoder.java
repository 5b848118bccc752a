/*
 * Keeps one shared encoder instance, created when the class loads. The static initializer then
 * describes ClientEvent three times, with bindings numbered 1, 2 and 3 under the default strategy,
 * and builds each description. None of the built results are kept.
 */
package unnamed;

public final class DefaultEventEncoder implements ObjectEncoder {
    public static final DefaultEventEncoder INSTANCE;

    @Override
    public final void encode(Object data, Object ctx) {
        if (data == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        DefaultEventEncoder  it = new DefaultEventEncoder();

        INSTANCE = it;

        Class<ClientEvent> clz = ClientEvent.class;
        EncodingStrategy strategy = EncodingStrategy.DEFAULT;
        // Each build call gets its own description; the three differ only in the binding number.
        EncoderConfigurator.build(EncoderConfigurator.describe(clz, new EncodingBinding(1, strategy)));

        Class<ClientEvent> clz1 = ClientEvent.class;
        EncodingStrategy strategy1 = EncodingStrategy.DEFAULT;
        EncoderConfigurator.build(EncoderConfigurator.describe(clz1, new EncodingBinding(2, strategy1)));

        Class<ClientEvent> clz2 = ClientEvent.class;
        EncodingStrategy strategy2 = EncodingStrategy.DEFAULT;
        EncoderConfigurator.build(EncoderConfigurator.describe(clz2, new EncodingBinding(3, strategy2)));

    }



}
