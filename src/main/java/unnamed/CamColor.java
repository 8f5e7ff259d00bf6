/*
 * Converts colors between packed ARGB ints and CAM16 appearance values, and holds the result.
 * fromInt runs the forward model: it linearizes sRGB, maps to XYZ and then CAM16 RGB, adapts with
 * the viewing conditions, compresses, and derives hue, J, chroma and the uniform J*, a* and b*.
 * fromJch derives the uniform coordinates directly from a given J, C and h. toInt inverts the
 * forward steps back to XYZ and ARGB under viewing conditions the caller supplies, while both
 * factories use ViewingConditions.DEFAULT.
 */
package unnamed;

import android.graphics.Color;

/** Color appearance model output values. */
public final class CamColor {

  /**
   * a* and b* hold the colorfulness M* split by the hue angle into its cosine and sine parts.
   */
  public final float astar;
  public final float bstar;
  public final float chroma;
  /**
   * Hue in degrees; fromInt keeps it in [0, 360).
   */
  public final float hue;
  public final float jstar;
  /**
   * Holds J, the model lightness, not J*; toInt reads it together with chroma.
   */
  public final float lightness;

  /**
   * Initializes the value of all possible dimensions of a color in the CAM model.
   *
   */
  public CamColor(
      float hue,
      float chroma,
      float lightness,
      float jstar,
      float astar,
      float bstar) {
    this.hue = hue;
    this.chroma = chroma;
    this.lightness = lightness;
    this.jstar = jstar;
    this.astar = astar;
    this.bstar = bstar;
  }

  /**
   * Creates a new CAM color from input lightness, chroma and hue parameters under the default
   * viewing conditions.
   *
   */
  public static CamColor fromJch(float j, float c, float h) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    float surround = viewingConditions.c;
    double jRatio = j / 100.0;
    Math.sqrt(jRatio);
    float awPlus4 = viewingConditions.aw + 4.0f;
    float m = viewingConditions.fLRoot * c;
    Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.c / awPlus4);
    // Colorfulness M is chroma scaled by fLRoot, and M* compresses it logarithmically; a* and b*
    // are then its projections on the hue angle. Example: h = 90 gives a* near 0 and b* equal to
    // M*.
    float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
    double hRad = 3.1415927f * h / 180.0f;
    float astar = mstar * (float) Math.cos(hRad);
    float bstar = mstar * (float) Math.sin(hRad);
    // J* = 1.7J / (1 + 0.007J); for j = 50 that is 85 / 1.35, about 62.96.
    return new CamColor(h, c, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
  }

  /**
   * Creates a new CAM color from the input ARGB color under the default viewing conditions.
   *
   */
  public static CamColor fromInt(int argb) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    float red = CoroutineBuilders.linearized(Color.red(argb));
    float green = CoroutineBuilders.linearized(Color.green(argb));
    float blue = CoroutineBuilders.linearized(Color.blue(argb));
    float[][] matrix = CoroutineBuilders.SRGB_TO_XYZ;
    float x =
        (red * matrix[0][0]) + (green * matrix[0][1]) + (blue * matrix[0][2]);
    float y =
        (red * matrix[1][0]) + (green * matrix[1][1]) + (blue * matrix[1][2]);
    float z =
        (red * matrix[2][0]) + (green * matrix[2][1]) + (blue * matrix[2][2]);
    float[][] matrix2 = CoroutineBuilders.XYZ_TO_CAM16RGB;
    float rT1 = (matrix2[0][0] * x) + (matrix2[0][1] * y) + (matrix2[0][2] * z);
    float gT2 = (matrix2[1][0] * x) + (matrix2[1][1] * y) + (matrix2[1][2] * z);
    float bT3 = (matrix2[2][0] * x) + (matrix2[2][1] * y) + (matrix2[2][2] * z);
    // Chromatic adaptation: each channel is scaled by its rgbD factor before the nonlinear
    // response is applied.
    float rD3 = viewingConditions.rgbD[0] * rT1;
    float gD3 = viewingConditions.rgbD[1] * gT2;
    float bD3 = viewingConditions.rgbD[2] * bT3;
    float rAF2 = (float) Math.pow((viewingConditions.fl * Math.abs(rD3)) / 100.0, 0.42);
    float gAF2 = (float) Math.pow((viewingConditions.fl * Math.abs(gD3)) / 100.0, 0.42);
    float bAF2 = (float) Math.pow((viewingConditions.fl * Math.abs(bD3)) / 100.0, 0.42);
    // Response compression keeps the sign of the adapted value and applies the curve to its
    // magnitude, so negative channels stay negative.
    float rA = Math.signum(rD3) * 400.0f * rAF2 / (rAF2 + 27.13f);
    float gA = Math.signum(gD3) * 400.0f * gAF2 / (gAF2 + 27.13f);
    float bA = Math.signum(bD3) * 400.0f * bAF2 / (bAF2 + 27.13f);
    float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
    float bPart = (float) (rA + gA - bA * 2.0) / 9.0f;
    float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
    float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
    float atan2 = (float) Math.atan2(bPart, a);
    float atanDegrees = atan2 * 180.0f / 3.1415927f;
    // atan2 yields degrees in [-180, 180]; negative angles are moved up by 360, so -30 becomes
    // 330.
    float hue =
        atanDegrees < 0.0f
            ? atanDegrees + 360.0f
            : atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
    float hueRadians = hue * 3.1415927f / 180.0f;
    float ac = p2 * viewingConditions.nbb;
    // J comes from the achromatic response ac relative to the white's response aw, raised to the
    // power z times c.
    float j = 100.0f * (float) Math.pow(ac / viewingConditions.aw, viewingConditions.z * viewingConditions.c);
    Math.sqrt(j / 100.0f);
    float awPlus4 = viewingConditions.aw + 4.0f;
    // Hues below 20.14 are shifted up by 360 before the eccentricity factor is computed.
    float hr = (hue < 20.14 ? 360.0f + hue : hue);
    float eHue = (float) (0.25 * (Math.cos(2.0 + hr * Math.PI / 180.0) + 3.8));
    float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
    float t = p1 * (float) Math.sqrt((bPart * bPart) + (a * a)) / (u + 0.305f);
    float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
    // Chroma is the alpha term scaled by the square root of J/100, the same factor toInt divides
    // out again.
    float c = alpha * (float) Math.sqrt(j / 100.0);
    Math.sqrt(alpha * viewingConditions.c / awPlus4);
    float mstar = (float) Math.log(viewingConditions.fLRoot * c * 0.0228f + 1.0f) * 43.85965f;
    float astar = mstar * (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    return new CamColor(hue, c, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
  }

  /**
   * Returns the ARGB representation of the color the instance is modeling under the viewing
   * conditions specified in {@code viewingConditions}.
   */
  public int toInt(ViewingConditions viewingConditions) {
    // alpha undoes the last chroma step of fromInt; a zero chroma or zero lightness yields 0, so
    // nothing is ever divided by the square root of zero.
    float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
    float t =
        (float)
            Math.pow(
                alpha
                    / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73),
                1.0 / 0.9);
    float hRad = hue * 3.1415927f / 180.0f;
    float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
    // The achromatic response is recovered by inverting the J formula: aw times (J/100) raised to
    // the power 1/(c*z).
    float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
    float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
    float p2 = ac / viewingConditions.nbb;
    float hSin = (float) Math.sin(hRad);
    float hCos = (float) Math.cos(hRad);
    float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
    float a = gamma * hCos;
    float b = gamma * hSin;
    // These linear combinations turn the achromatic level p2 and the opponent values a and b back
    // into the three compressed channel responses.
    float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
    float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
    float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
    // Inverse compression; a response whose magnitude exceeds 400 makes the base negative, and
    // Math.max clamps that to 0.
    float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
    float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 1.0 / .42);
    float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
    float gC = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 1.0 / .42);
    float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
    float bC = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 1.0 / .42);
    // Dividing by rgbD undoes the adaptation applied in fromInt before the CAM16 RGB to XYZ matrix
    // is applied.
    float rF = rC / viewingConditions.rgbD[0];
    float gF = gC / viewingConditions.rgbD[1];
    float bF = bC / viewingConditions.rgbD[2];
    float[][] matrix = CoroutineBuilders.CAM16RGB_TO_XYZ;
    float xR = (matrix[0][0] * rF) + (matrix[0][1] * gF) + (matrix[0][2] * bF);
    float yR = (matrix[1][0] * rF) + (matrix[1][1] * gF) + (matrix[1][2] * bF);
    float zR = (matrix[2][0] * rF) + (matrix[2][1] * gF) + (matrix[2][2] * bF);
    return ColorUtils.xyzToArgb(xR, yR, zR);
  }
}
