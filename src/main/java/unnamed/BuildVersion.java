package unnamed;

import android.os.Build;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/** The device's API level, and the number helpers the media code shares. */
public final class BuildVersion {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private BuildVersion() {
    }

    /** value * multiplier / divisor without overflow in between; a result past the long range is clamped to it. */
    public static long scale(long value, long multiplier, long divisor, RoundingMode mode) {
        BigInteger result = BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, mode).toBigInteger();
        if (result.bitLength() < 64) {
            return result.longValue();
        }
        return result.signum() > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
    }

    /** Index of the last value at or below target in the ascending list, or 0 when all are above it. */
    public static int floorIndex(LongList list, long target) {
        int low = 0;
        int high = list.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (list.values[mid] <= target) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return Math.max(high, 0);
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
