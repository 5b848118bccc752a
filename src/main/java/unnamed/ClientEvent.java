package unnamed;

/** The protobuf property of a client event's field; the same property as {@link ProtoMessage}. */
public interface ClientEvent extends ProtoMessage {
}
