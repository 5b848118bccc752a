/*
 * Encoder singleton whose class initialization builds property descriptors for tags 1 to 3 of
 * ProtoMessage with the default policy.
 */
package unnamed;

/**
 * An {@link ObjectEncoder} that declares three tagged fields; encoding any value fails.
 */
public final class ThreeFieldEncoder implements ObjectEncoder {
  public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

  @Override
  public void encode(Object value, Object context) {
    // For a null value the context cast runs first, then throw null raises NullPointerException.
    // Non-null values raise ClassCastException.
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
  }
}
