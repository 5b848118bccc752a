package unnamed;

/** The ways a protobuf integer field is written. */
public enum EncodingStrategy implements EncodingPolicy {
    DEFAULT
}
