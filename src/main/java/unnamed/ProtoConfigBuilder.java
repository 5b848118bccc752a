package unnamed;

/** The builder of ProtoConfig. */
public final class ProtoConfigBuilder extends LiteBuilder {
    public ProtoConfigBuilder(ProtoConfig defaultInstance) {
        super(defaultInstance);
    }
}
