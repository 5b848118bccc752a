package unnamed;

/** Conversions from CIE XYZ back to packed ARGB. */
public final class ColorConversions {
    private ColorConversions() {
    }

    /** An opaque ARGB int from XYZ on a 0 to 100 scale. */
    public static int argbFromXyz(float x, float y, float z) {
        float[][] m = Cam16Math.XYZ_TO_SRGB;
        int r = Cam16Math.delinearized(m[0][0] * x + m[0][1] * y + m[0][2] * z);
        int g = Cam16Math.delinearized(m[1][0] * x + m[1][1] * y + m[1][2] * z);
        int b = Cam16Math.delinearized(m[2][0] * x + m[2][1] * y + m[2][2] * z);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
