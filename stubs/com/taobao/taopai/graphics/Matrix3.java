package com.taobao.taopai.graphics;

/**
 * Stand-in for the video engine's 3x3 affine matrix helpers. Matrices are float[9] in column-major
 * order (as glUniformMatrix3fv takes them): the translation sits at [6] and [7]. "post" operations
 * apply after the given matrix (out = op * m); out may be m itself.
 */
public final class Matrix3 {
    private Matrix3() {
    }

    public static void setTranslate(float tx, float ty, float[] out) {
        out[0] = 1; out[1] = 0; out[2] = 0;
        out[3] = 0; out[4] = 1; out[5] = 0;
        out[6] = tx; out[7] = ty; out[8] = 1;
    }

    public static void postTranslate(float[] m, float tx, float ty, float[] out) {
        float[] t = new float[9];
        setTranslate(tx, ty, t);
        multiply(t, m, out);
    }

    /** Rotates by radians about the pivot (px, py). */
    public static void postRotateZ(float[] m, float px, float py, float radians, float[] out) {
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        float[] r = {
                c, s, 0,
                -s, c, 0,
                px - c * px + s * py, py - s * px - c * py, 1,
        };
        multiply(r, m, out);
    }

    /** out = a * b, column-major. */
    private static void multiply(float[] a, float[] b, float[] out) {
        float[] result = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                float sum = 0;
                for (int k = 0; k < 3; k++) {
                    sum += a[k * 3 + row] * b[col * 3 + k];
                }
                result[col * 3 + row] = sum;
            }
        }
        System.arraycopy(result, 0, out, 0, 9);
    }
}
