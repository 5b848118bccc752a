package unnamed;

/** How a protobuf integer field is written; {@link EncodingStrategy} holds the same values. */
public interface EncodingPolicy {
    EncodingStrategy DEFAULT = EncodingStrategy.DEFAULT;
}
