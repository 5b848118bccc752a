package unnamed;

/** Builds a message on a mutable copy of the default instance. */
public class LiteBuilder {
    public final LiteMessage instance;

    public LiteBuilder(LiteMessage defaultInstance) {
        this.instance = defaultInstance.newMutableInstance();
    }

    /** The message built so far, made immutable. */
    public LiteMessage buildPartial() {
        instance.unknownFields.mutable = false;
        return instance;
    }
}
