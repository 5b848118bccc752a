/*
 * Works out CAM16 viewing conditions once, so colour conversions can reuse the factors and need
 * not derive them again. make converts the white point to CAM16 RGB with Cam16Math's matrix. From
 * it and the other inputs it derives the degree of adaptation, the luminance-level factor, the
 * background ratio and the induction factors. The constructor only stores values already derived.
 * DEFAULT is built by make when the class loads.
 */
package unnamed;

/** The CAM16 viewing environment, with the factors derived from it once. */
public final class ViewingConditions {
    /** sRGB's D65 white, an adapting luminance of 200/π·Y(L*50)/100, a mid-grey background, average surround. */
    public static final ViewingConditions DEFAULT = make(new float[]{95.047F, 100.0F, 108.883F},
            (float) (200.0 / Math.PI * Cam16Math.yFromLstar(50.0F) / 100.0), 50.0F, 2.0F, false);

    public final float backgroundRatio;
    public final float achromaticWhite;
    public final float brightnessFactor;
    public final float chromaInductionB;
    public final float chromaInduction;
    public final float surround;
    public final float[] rgbD;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float exponentBase;

    /**
     * The arguments are stored as passed. make passes nbb to both brightnessFactor and
     * chromaInductionB, the surround factor F to chromaInduction and the derived c to surround.
     */
    public ViewingConditions(float backgroundRatio, float achromaticWhite, float brightnessFactor, float chromaInductionB,
            float chromaInduction, float surround, float[] rgbD, float luminanceAdaptation, float luminanceAdaptationRoot,
            float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticWhite = achromaticWhite;
        this.brightnessFactor = brightnessFactor;
        this.chromaInductionB = chromaInductionB;
        this.chromaInduction = chromaInduction;
        this.surround = surround;
        this.rgbD = rgbD;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentBase = exponentBase;
    }

    static ViewingConditions make(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround,
            boolean discountingIlluminant) {
        float[][] toCam = Cam16Math.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = whitePoint[0] * toCam[i][0] + whitePoint[1] * toCam[i][1] + whitePoint[2] * toCam[i][2];
        }
        // F runs from 0.8 to 1.0 as surround goes from 0 to 2; the default 2.0 gives F = 1.0.
        float f = 0.8F + surround / 10.0F;
        // c is interpolated linearly between fixed points: F 0.8 gives 0.525, F 0.9 gives 0.59,
        // and F 1.0 gives (1.0 - 0.9) × 10 = 1, so lerp(0.59, 0.69, 1) is about 0.69.
        float c = f >= 0.9F ? lerp(0.59F, 0.69F, (f - 0.9F) * 10.0F) : lerp(0.525F, 0.59F, (f - 0.8F) * 10.0F);
        float d = discountingIlluminant ? 1.0F
                : f * (1.0F - (1.0F / 3.6F) * (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F));
        // The degree of adaptation is clamped to 0..1, so a large F with a high adapting luminance
        // cannot overshoot.
        d = Math.max(0.0F, Math.min(1.0F, d));
        float[] rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            // d = 1 scales each channel by 100 / rgbW[i], so the white maps to 100; d = 0 leaves a
            // factor of 1, meaning no adaptation.
            rgbD[i] = d * (100.0F / rgbW[i]) + 1.0F - d;
        }
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // k^4 approaches zero as the adapting luminance grows, so the cube-root term dominates at
        // bright levels and the linear term at dim ones.
        float fl = k4 * adaptingLuminance + 0.1F * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // n is the background's luminance relative to the white's Y, and z, nbb and the stored
        // backgroundRatio all come from it.
        float n = Cam16Math.yFromLstar(backgroundLstar) / whitePoint[1];
        float z = 1.48F + (float) Math.sqrt(n);
        float nbb = 0.725F / (float) Math.pow(n, 0.2);
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            // Post-adaptation compression: 400·x / (x + 27.13) saturates toward 400 for large
            // responses.
            rgbA[i] = 400.0F * factor / (factor + 27.13F);
        }
        // The achromatic response of the white weighs R twice, G once and B by 0.05, scaled by
        // nbb.
        float aw = (2.0F * rgbA[0] + rgbA[1] + 0.05F * rgbA[2]) * nbb;
        return new ViewingConditions(n, aw, nbb, nbb, f, c, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
