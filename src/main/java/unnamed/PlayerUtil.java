package unnamed;

public final class PlayerUtil {
    private PlayerUtil() {
    }

    /** numerator / denominator rounded up, for non-negative numerator and positive denominator. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
