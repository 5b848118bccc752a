/*
 * Reads and writes primitive values at raw offsets in an object through sun.misc.Unsafe. Doubles
 * and floats are stored and read as their long and int bit patterns. Bytes and booleans go through
 * UnsafeAccess helpers chosen by the platform byte order, and a boolean is written as 1 or 0.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
    @Override
    public final double getDouble(long offset, Object target) {
        // The get methods take (offset, target), while the put methods take (target, offset), so
        // check the argument order when calling.
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }
    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(target, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // true is written as byte 1 and false as byte 0.
            UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }


    @Override
    public final boolean getBoolean(long offset, Object target) {
        return UnsafeAccess.IS_BIG_ENDIAN
                ? UnsafeAccess.getBooleanBigEndian(offset, target)
                : UnsafeAccess.getBooleanLittleEndian(offset, target);
    }

}
