/*
 * Message class whose generic behaviour is chosen by dispatch. Its default instance is registered
 * with LiteMessage when the class loads, so parseFrom can rely on it.
 */
package unnamed;

public final class ProtoConfig extends LiteMessage {
  private int version;
  private String label = "";
  private int flags;

  @Override
  public Object dispatch(int action) {
    // Action numbers are shifted down by one. Action 1 returns byte 1, 3 the schema info, 4 a new
    // instance, 5 a builder over the default and 6 the default itself. Any other action throws
    // NullPointerException.
    switch (action - 1) {
      case 3:
        return new ProtoConfig();
      case 2:
        Object objects[] = {
            "",
            "",
            "",
        };
        String info = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
      case 4:
        return new ProtoConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 0:
        return (byte) 1;
    }
    throw null;
  }

  public int getVersion() {
    return version;
  }

  public String getLabel() {
    return label;
  }

  
  private static final ProtoConfig DEFAULT_INSTANCE;
  static {
    ProtoConfig instance = new ProtoConfig();
    DEFAULT_INSTANCE = instance;
    LiteMessage.registerDefault(ProtoConfig.class, instance);
  }

  public static ProtoConfig parseFrom(byte[] data) throws InvalidMessageException {
    return (ProtoConfig) LiteMessage.parseMessage(DEFAULT_INSTANCE, data);
  }
}
