package unnamed;

/** The protobuf property of an encoded field: its tag and how an integer is written. */
public interface ProtoMessage {
}
