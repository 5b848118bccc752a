package unnamed;

/** Steps that message schemas share. */
public final class SchemaHelpers {
    private SchemaHelpers() {
    }

    /** Appends other's unknown fields to message's, leaving message unchanged when other has none. */
    public static void mergeUnknownFields(UnknownFieldHandler handler, Object message, Object other) {
        UnknownFieldSet extra = UnknownFieldHandler.fieldsOf(other);
        if (extra.count == 0) return;
        ((LiteMessage) message).unknownFields = UnknownFieldSet.merged(UnknownFieldHandler.fieldsOf(message), extra);
    }
}
