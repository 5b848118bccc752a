/*
 * Wraps a byte array whose contents decide equality and hash, so blocks with equal bytes match as
 * map keys.
 */
package unnamed;

import java.util.Arrays;

/** An immutable run of bytes, equal by content. */
public final class ByteBlock {
    private final byte[] bytes;

    public ByteBlock(byte[] bytes) {
        // Cloning here and in toByteArray keeps the caller's array and this one apart.
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteBlock && Arrays.equals(bytes, ((ByteBlock) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
