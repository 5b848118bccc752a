package unnamed;

/**
 * A lite-protobuf-style message with config, settings and extras sub-messages. Presence is tracked
 * in bitField0. dispatch answers the runtime's numbered method requests: it returns a builder, a
 * new instance, schema info or the shared default instance. The static block registers that
 * default instance with LiteMessage, which newBuilder depends on.
 */
public final class CameraSessionMessage extends LiteMessage implements LiteMessageMarker
{
    private int bitField0;
    private SessionConfig config;
    private SessionSettings settings;
    private SessionExtras extras;
    private static final CameraSessionMessage DEFAULT_INSTANCE;
    
    public static SessionMessageBuilder newBuilder() {
        // Builders come from the registered default instance, so this works only after the static
        // initializer has run.
        return (SessionMessageBuilder)CameraSessionMessage.DEFAULT_INSTANCE.createBuilder();
    }
    
    /**
     * Storing config also sets presence bit 0x1; setSettings likewise sets bit 0x2. Neither setter
     * ever clears a bit.
     */
    public static void setConfig(final CameraSessionMessage cameraSessionMessage, final SessionConfig config) {
        cameraSessionMessage.config = config;
        cameraSessionMessage.bitField0 |= 0x1;
    }
    
    public static void setSettings(final CameraSessionMessage cameraSessionMessage, final SessionSettings settings) {
        cameraSessionMessage.settings = settings;
        cameraSessionMessage.bitField0 |= 0x2;
    }
    
    @Override
    public final Object dispatch(final int n) {
        // The request code is shifted down by one. n=1 returns the byte 1, n=3 the schema info,
        // n=4 a new empty message, n=5 a new builder and n=6 the default instance. Every other
        // code, including 2, returns null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new SessionMessageBuilder(CameraSessionMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new CameraSessionMessage();
            }
            case 2: {
                return new MessageSchemaInfo(CameraSessionMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 5: {
                return CameraSessionMessage.DEFAULT_INSTANCE;
            }
        }
    }
    
    static {
        // The default instance is created and registered in one step during class initialization.
        LiteMessage.registerDefault(CameraSessionMessage.class, DEFAULT_INSTANCE = new CameraSessionMessage());
    }
}
