package unnamed;

/**
 * A schema for lite messages in which every computed result comes from the message's
 * UnknownFieldSet: hashing, equality, merging and serialized size. Each entry is sized as a
 * message-set item, and the size is cached. makeImmutable, isInitialized and writeMessage pass the
 * message to EncoderConfigurator.rejectUnsupported and then throw; parseMessage ends by throwing a
 * ClassCastException. newInstance creates a fresh message from the stored default instance.
 */
public final class GeneratedMessageSchema implements LiteSchema
{
    public final UnknownFieldHandler messageInfo;
    public final ExtensionHandler extensionSchema;
    public final AbstractLiteMessage defaultInstance;
    
    public GeneratedMessageSchema(final UnknownFieldHandler messageInfo, final ExtensionHandler extensionSchema, final AbstractLiteMessage defaultInstance) {
        this.messageInfo = messageInfo;
        // getClass() acts as a null check here, so a null extension schema makes the constructor
        // throw. The later getClass() calls on the fields work the same way.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }
    
    @Override
    public final int getHashCode(final LiteMessage message) {
        this.messageInfo.getClass();
        return message.unknownFields.hashCode();
    }
    
    @Override
    public final void mergeMessage(final Object o, final Object o2) {
        SchemaHelpers.mergeUnknownFields(this.messageInfo, o, o2);
    }
    
    @Override
    public final void makeImmutable(final Object o) {
        this.messageInfo.getClass();
        final UnknownFieldSet unknownFields = ((LiteMessage)o).unknownFields;
        // The unknown fields are frozen before the extension step, so they stay immutable even
        // though the method then throws.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionSchema.getClass();
        EncoderConfigurator.rejectUnsupported(o);
        throw null;
    }
    
    @Override
    public final int getSerializedSize(final LiteMessage message) {
        this.messageInfo.getClass();
        final UnknownFieldSet unknownFields = message.unknownFields;
        int size;
        // A cachedSize of -1 means not yet computed. The first call sums every entry and stores
        // the total, and later calls return the stored value.
        if ((size = unknownFields.cachedSize) == -1) {
            int total = 0;
            for (int i = 0; i < unknownFields.count; ++i) {
                // Shifting the tag right by 3 drops the low three wire-type bits and leaves the
                // field number, which is used as the type id.
                final int typeId = unknownFields.tags[i] >>> 3;
                final ByteBlock block = (ByteBlock)unknownFields.objects[i];
                // Each entry counts a field-1 tag twice (item start and end), a field-2 tag with
                // the varint type id, and the block as field-3 bytes. For example, with one-byte
                // tags and type id 5, itemSize is 2 + 1 + 1 plus bytesSize(3, block).
                final int itemTagSize = CodedSizes.tagSize(1);
                final int itemTagsSize = 2 * itemTagSize;
                final int typeIdTagSize = CodedSizes.tagSize(2);
                final int typeIdSize = CodedSizes.varint32Size(typeId);
                int itemSize = typeIdTagSize + itemTagsSize + typeIdSize;
                itemSize += CodedSizes.bytesSize(3, block);
                total += itemSize;
            }
            size = total;
            unknownFields.cachedSize = size;
        }
        return size;
    }
    
    @Override
    public final boolean isInitialized(final Object o) {
        this.extensionSchema.getClass();
        EncoderConfigurator.rejectUnsupported(o);
        throw null;
    }
    
    @Override
    public final void parseMessage(final Object o, final InputReader reader, final ExtensionRegistry registry) {
        this.messageInfo.getClass();
        UnknownFieldHandler.fieldsOf(o);
        this.extensionSchema.getClass();
        o.getClass();
        throw new ClassCastException();
    }
    
    @Override
    public final boolean messagesEqual(final LiteMessage message, final LiteMessage other) {
        this.messageInfo.getClass();
        return message.unknownFields.equals(other.unknownFields);
    }
    
    @Override
    public final void writeMessage(final Object o, final OutputWriter writer) {
        this.extensionSchema.getClass();
        EncoderConfigurator.rejectUnsupported(o);
        throw null;
    }
    
    @Override
    public final LiteMessage newInstance() {
        final AbstractLiteMessage defaultInstance = this.defaultInstance;
        // When the default instance is a LiteMessage, a mutable copy is made from it directly
        // instead of going through a builder.
        if (defaultInstance instanceof LiteMessage) {
            return ((LiteMessage)defaultInstance).newMutableInstance();
        }
        return ((LiteBuilder)((LiteMessage)defaultInstance).invokeMethod(MessageMethod.NEW_BUILDER)).buildPartial();
    }
}
