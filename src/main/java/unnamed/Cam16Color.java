/*
 * Converts colors between ARGB and the CAM16 appearance model, keeping hue, chroma, lightness J
 * and the uniform-space coordinates J*, a* and b*. fromColor runs the forward model on an sRGB
 * color under ViewingConditions.DEFAULT. fromJch fills the same fields straight from J, chroma and
 * hue. toArgb runs the steps backwards under the conditions passed in, so it inverts fromColor
 * when given DEFAULT.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float j;
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Create a color appearance model from an ARGB color int.
     */
    public static Cam16Color fromColor(int argb) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        // Only red, green and blue are read; the alpha byte has no effect.
        float redL = Cam16Math.linearized(Color.red(argb));
        float greenL = Cam16Math.linearized(Color.green(argb));
        float blueL = Cam16Math.linearized(Color.blue(argb));
        float[][] toXyz = Cam16Math.SRGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[2] * blueL + (xRow[1] * greenL + xRow[0] * redL);
        float[] yRow = toXyz[1];
        float y = yRow[2] * blueL + (yRow[1] * greenL + yRow[0] * redL);
        float[] zRow = toXyz[2];
        float z = blueL * zRow[2] + (greenL * zRow[1] + redL * zRow[0]);
        float[][] toCam = Cam16Math.XYZ_TO_CAM16RGB;
        float[] rRow = toCam[0];
        float rT = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = toCam[1];
        float gT = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = toCam[2];
        float bT = z * bRow[2] + (y * bRow[1] + x * bRow[0]);
        float[] rgbD = conditions.rgbD;
        float flRoot = conditions.luminanceAdaptationRoot;
        float surround = conditions.surround;
        float aw = conditions.achromaticWhite;
        // After the sRGB to XYZ to CAM16 cone matrices, each channel is scaled by the rgbD
        // adaptation factors.
        float rD = rgbD[0] * rT;
        float gD = rgbD[1] * gT;
        float bD = rgbD[2] * bT;
        float fl = conditions.luminanceAdaptation;
        // Compression maps each channel to sign * 400 * x / (x + 27.13), with x = (|c| * FL /
        // 100)^0.42, keeping it under 400 in magnitude with the channel's sign.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double bAWide = bA;
        // Redness-greenness and yellowness-blueness
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bAWide) / 11.0F;
        float yellowBlue = (float) (rA + gA - bAWide * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        // u feeds the chroma denominator; p2 is the achromatic response behind lightness.
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 gives -180 to 180 degrees and negatives move into [0, 360): redGreen = -1 and
        // yellowBlue = -1 give -135, then 225.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // A response equal to the white's, p2 * brightnessFactor = aw, gives J = 100.
        float j = (float) Math.pow(p2 * conditions.brightnessFactor / aw, conditions.exponentBase * surround) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaInduction * conditions.chromaInductionB
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        // Chroma is alpha * sqrt(J / 100), so J = 0 gives zero chroma at any hue.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surround / awPlus4);
        // M* = ln(1 + 0.0228 M) / 0.0228, with 43.85965 being 1 / 0.0228 and M = chroma *
        // luminanceAdaptationRoot; a* and b* are M* along the hue angle.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRad = hueRadians;
        float astar = mstar * (float) Math.cos(hueRad);
        float bstar = mstar * (float) Math.sin(hueRad);
        // J* = 1.7 J / (1 + 0.007 J): J = 50 gives 85 / 1.35, about 62.96.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Create a CAM color from lightness, chroma, and hue coordinates.
     *
     * @param j CAM16 lightness
     * @param chroma CAM16 chroma
     * @param hue CAM16 hue
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float surround = conditions.surround;
        // The hue is used in degrees as given, without wrapping into [0, 360).
        double jFraction = j / 100.0;
        Math.sqrt(jFraction);
        float awPlus4 = conditions.achromaticWhite + 4.0F;
        float m = conditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jFraction) * conditions.surround / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRad = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRad);
        float bstar = mstar * (float) Math.sin(hueRad);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Returns ARGB representation of CAM16 color.
     *
     * @param viewingConditions Information about the environment where the color was observed.
     */
    public final int toArgb(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float j = this.j;
        float alpha;
        // Zero chroma or zero J gives alpha 0, avoiding a division by sqrt(0) for black.
        if (chroma != 0.0 && j != 0.0) {
            alpha = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            alpha = 0.0F;
        }
        double alphaWide = alpha;
        float backgroundRatio = viewingConditions.backgroundRatio;
        float fl = viewingConditions.luminanceAdaptation;
        // Inverts alpha = t^0.9 * (1.64 - 0.29^n)^0.73, with n the backgroundRatio and 1.1111
        // being 1 / 0.9.
        float t = (float) Math.pow(alphaWide / Math.pow(1.64 - Math.pow(0.29, backgroundRatio), 0.73), 1.1111111111111112);
        double hueRad = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRad) + 3.8) * 0.25F;
        // Inverts fromColor's lightness formula to recover the achromatic response.
        float ac = viewingConditions.achromaticWhite
                * (float) Math.pow(j / 100.0, 1.0 / viewingConditions.surround / viewingConditions.exponentBase);
        float p1 = eHue * 3846.1538F * viewingConditions.chromaInduction * viewingConditions.chromaInductionB;
        float p2 = ac / viewingConditions.brightnessFactor;
        float hSin = (float) Math.sin(hueRad);
        float hCos = (float) Math.cos(hueRad);
        // gamma is the opponent magnitude solved from t, hue and p2; the cosine and sine of the
        // hue split it into redGreen and yellowBlue.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float redGreen = hCos * gamma;
        float yellowBlue = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * yellowBlue + (451.0F * redGreen + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * redGreen - 261.0F * yellowBlue) / 1403.0F;
        float bA = (p2Scaled - redGreen * 220.0F - yellowBlue * 6300.0F) / 1403.0F;
        // Undoes the compression: 27.13|x| / (400 - |x|) is raised to 1/0.42 (2.381), scaled by
        // 100 / FL and given x's sign; the max with 0 keeps a negative base out of pow.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD undoes the adaptation before the matrix back to XYZ.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = Cam16Math.CAM16RGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[2] * bF + (xRow[1] * gF + xRow[0] * rF);
        float[] yRow = toXyz[1];
        float y = yRow[2] * bF + (yRow[1] * gF + yRow[0] * rF);
        float[] zRow = toXyz[2];
        float z = bF * zRow[2] + (gF * zRow[1] + rF * zRow[0]);
        return ColorConversions.argbFromXyz(x, y, z);
    }
}
