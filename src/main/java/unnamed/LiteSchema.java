package unnamed;

/** How messages of one type are compared, sized, merged, parsed and written. */
public interface LiteSchema {
    int getHashCode(LiteMessage message);

    void mergeMessage(Object message, Object other);

    void makeImmutable(Object message);

    int getSerializedSize(LiteMessage message);

    boolean isInitialized(Object message);

    void parseMessage(Object message, InputReader reader, ExtensionRegistry registry);

    boolean messagesEqual(LiteMessage message, LiteMessage other);

    void writeMessage(Object message, OutputWriter writer);

    LiteMessage newInstance();
}
