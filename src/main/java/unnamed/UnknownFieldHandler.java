package unnamed;

/** Reaches the unknown fields of lite messages. */
public class UnknownFieldHandler {
    public static UnknownFieldSet fieldsOf(Object message) {
        return ((LiteMessage) message).unknownFields;
    }
}
