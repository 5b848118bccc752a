package unnamed;

/** Matrices and channel conversions that the CAM16 colour model rests on. */
public final class Cam16Math {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895F, 0.35762064F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.95034478F}};
    public static final float[][] XYZ_TO_SRGB = {
            {3.2413774F, -1.5376652F, -0.49885366F},
            {-0.9691452F, 1.8758853F, 0.04156585F},
            {0.05562093F, -0.20395524F, 1.0571799F}};
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};

    private Cam16Math() {
    }

    /** An 8-bit sRGB channel as linear light on a 0 to 100 scale. */
    public static float linearized(int channel) {
        float normalized = channel / 255.0F;
        float linear = normalized <= 0.04045F
                ? normalized / 12.92F
                : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4F);
        return linear * 100.0F;
    }

    /** Linear light on a 0 to 100 scale as an 8-bit sRGB channel, clamped to 0..255. */
    public static int delinearized(float linear) {
        float normalized = linear / 100.0F;
        float encoded = normalized <= 0.0031308F
                ? normalized * 12.92F
                : 1.055F * (float) Math.pow(normalized, 1.0 / 2.4) - 0.055F;
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0F)));
    }

    /** The relative luminance Y (0 to 100) of a CIE L* lightness. */
    public static float yFromLstar(float lstar) {
        float fy = (lstar + 16.0F) / 116.0F;
        return lstar > 8.0F ? fy * fy * fy * 100.0F : lstar / 903.2963F * 100.0F;
    }
}
