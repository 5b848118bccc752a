/*
 * Keeps one shared encoder instance, created when the class loads. The static initializer
 * describes ClientEvent twelve times, each with a single binding numbered 1 through 12 under the
 * default strategy, and builds each description right away. None of the built results are stored.
 */
package unnamed;

public final class ExtendedEventEncoder implements ObjectEncoder {
    public static final ExtendedEventEncoder INSTANCE;

    @Override
    public final void encode(Object data, Object ctx) {
        if (data == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ExtendedEventEncoder();

        // One Class reference serves all twelve descriptions.
        Class<ClientEvent> eventClass = ClientEvent.class;

        // payload is reassigned before each describe call, so each build covers exactly one
        // binding number. To add a number, add another assignment followed by its build line.
        EncodingBinding payload = new EncodingBinding( 1, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 2, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 3, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 4, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 5, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 6, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 7, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 8, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 9, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 10, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 11, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));
        payload = new EncodingBinding( 12, EncodingStrategy.DEFAULT);
        EncoderConfigurator.build(EncoderConfigurator.describe(eventClass,payload));


    }
}
