/*
 * Encoder singleton whose class initialization builds property descriptors for tags 1 to 4 of
 * ProtoMessage with the default policy.
 */
package unnamed;

/**
 * An {@link ObjectEncoder} that declares four tagged fields; encoding any value fails.
 */
public final class FourFieldEncoder implements ObjectEncoder {
  public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();

  @Override
  public void encode(Object value, Object context) {
    // For a null value the context cast runs first, so a context of another type raises
    // ClassCastException; otherwise throw null raises NullPointerException. Non-null values raise
    // ClassCastException.
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    EncoderConfigurator.toDescriptor(
        EncoderConfigurator.singleProperty(
            ProtoMessage.class, new EncodingConfig(1, EncodingPolicy.DEFAULT)));
    EncoderConfigurator.toDescriptor(
        EncoderConfigurator.singleProperty(
            ProtoMessage.class, new EncodingConfig(2, EncodingPolicy.DEFAULT)));
    EncoderConfigurator.toDescriptor(
        EncoderConfigurator.singleProperty(
            ProtoMessage.class, new EncodingConfig(3, EncodingPolicy.DEFAULT)));
    EncoderConfigurator.toDescriptor(
        EncoderConfigurator.singleProperty(
            ProtoMessage.class, new EncodingConfig(4, EncodingPolicy.DEFAULT)));
  }
}
