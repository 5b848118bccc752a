/*
 * Reads and writes single bytes and booleans through the aligned four-byte int that holds them,
 * using sun.misc.Unsafe taken reflectively from its theUnsafe field. Each public method works out
 * the bit shift of the byte inside that int for one byte order, then hands it to a shared
 * word-level read or write. IS_BIG_ENDIAN tells callers which pair matches the platform.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte-sized access through the aligned int that holds the byte, for platforms where Unsafe
 * reaches only whole words. The byte's place in the word depends on the byte order.
 */
public final class UnsafeAccess {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final Unsafe UNSAFE = loadUnsafe();

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // When the field cannot be read, UNSAFE stays null, and every accessor call then
            // throws NullPointerException.
            return null;
        }
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        // Big-endian keeps the lowest address in the top bits: offset low bits 0 give (~0) & 3 =
        // 3, so shift 24, and low bits 3 give shift 0.
        putByteAt(target, offset, value, ((~((int) offset)) & 3) << 3);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        // Little-endian: offset low bits 1 give shift 8, so the byte at word address + 1 sits in
        // bits 8 to 15.
        putByteAt(target, offset, value, (((int) offset) & 3) << 3);
    }

    /**
     * The offset comes before the target here, the reverse of the put methods, and any nonzero
     * byte reads as true.
     */
    public static boolean getBooleanBigEndian(long offset, Object target) {
        return byteAt(target, offset, ((~((int) offset)) & 3) << 3) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object target) {
        return byteAt(target, offset, (((int) offset) & 3) << 3) != 0;
    }

    private static void putByteAt(Object target, long offset, byte value, int shift) {
        // Clearing the low two bits finds the containing int: offset 13 reads and writes the int
        // at 12.
        long wordOffset = offset & ~3L;
        int word = UNSAFE.getInt(target, wordOffset);
        // Only the eight bits at shift change, and masking value with 0xFF keeps a negative byte's
        // sign extension off the other three bytes.
        UNSAFE.putInt(target, wordOffset, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    private static byte byteAt(Object target, long offset, int shift) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> shift);
    }
}
