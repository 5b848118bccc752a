/*
 * Byte counts for protobuf wire-format tags, varints and length-delimited bytes fields.
 */
package unnamed;

/** Encoded sizes in the protocol buffer wire format. */
public final class CodedSizes {
    private CodedSizes() {
    }

    public static int tagSize(int fieldNumber) {
        // The low three bits hold the wire type, so field 16 gives tag 128, which needs two bytes.
        return varint32Size(fieldNumber << 3);
    }

    public static int varint32Size(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    public static int bytesSize(int fieldNumber, ByteBlock value) {
        return tagSize(fieldNumber) + varint32Size(value.size()) + value.size();
    }
}
