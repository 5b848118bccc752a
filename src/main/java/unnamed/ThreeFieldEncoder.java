package unnamed;

/**
 * An {@link ObjectEncoder} that declares three tagged fields; encoding any value fails.
 */
public final class ThreeFieldEncoder implements ObjectEncoder {
  public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

  @Override
  public void encode(Object o, Object o2) {
    if (o == null) {
      EncoderContext encoderContext = (EncoderContext) o2;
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
