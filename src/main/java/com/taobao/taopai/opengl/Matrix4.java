package com.taobao.taopai.opengl;

public class Matrix4 {

  /**
   * Sets out matrix to transformation matrix with a source rectangle (x0Src,
   * y0Src, x1Src, y1Src) and a destination rectangle (x0Dst, y0Dst, x1Dst,
   * y1Dst).
   * 
   * @param out    transformation matrix
   * @param oi     starting offset in matrix
   * @param x0Src  left
   * @param y0Src  top
   * @param x1Src  right
   * @param y1Src  bottom
   * @param x0Dst  destination left
   * @param y0Dst  destination top
   * @param x1Dst  destination right
   * @param y1Dst  destination bottom
   */
  public static void setRectToRect(float[] out, int oi,
                                   float x0Src, float y0Src, float x1Src, float y1Src,
                                   float x0Dst, float y0Dst, float x1Dst, float y1Dst) {
    // Maps each source edge onto the matching destination edge as a column-major OpenGL matrix,
    // with translation in elements 12 and 13. Example: source x 0..1 to destination -1..1 gives
    // scale 2 and translation (-1*1 - 0*1)/1 = -1, so x' = 2x - 1. A zero source width or height
    // divides by zero.
    out[oi + 0] = (x1Dst - x0Dst) / (x1Src - x0Src);
    out[oi + 1] = 0;
    out[oi + 2] = 0;
    out[oi + 3] = 0;
    out[oi + 4] = 0;
    out[oi + 5] = (y1Dst - y0Dst) / (y1Src - y0Src);
    out[oi + 6] = 0;
    out[oi + 7] = 0;
    out[oi + 8] = 0;
    out[oi + 9] = 0;
    out[oi + 10] = 1;
    out[oi + 11] = 0;
    out[oi + 12] = (x0Dst * x1Src - x0Src * x1Dst) / (x1Src - x0Src);
    out[oi + 13] = (y0Dst * y1Src - y0Src * y1Dst) / (y1Src - y0Src);
    out[oi + 14] = 0;
    out[oi + 15] = 1;
  }

  /**
   * Writes out matrix from inM, ie. out = inM<sup>t</sup>
   * 
   * @param out transformation matrix
   * @param oi  starting offset in matrix
   * @param in  transformation matrix
   * @param ii  starting offset in matrix
   */
  public static void fromMatrix3T(float[] out, int oi, float[] in, int ii) {
    // The 3x3 input fills the x, y and w rows and columns, and z is left as identity. Input
    // elements 2 and 5 land in translation slots 12 and 13, and elements 6 and 7 land in the w
    // row.
    out[oi + 0] = in[ii + 0];
    out[oi + 1] = in[ii + 3];
    out[oi + 2] = 0;
    out[oi + 3] = in[ii + 6];
    out[oi + 4] = in[ii + 1];
    out[oi + 5] = in[ii + 4];
    out[oi + 6] = 0;
    out[oi + 7] = in[ii + 7];
    out[oi + 8] = 0;
    out[oi + 9] = 0;
    out[oi + 10] = 1;
    out[oi + 11] = 0;
    out[oi + 12] = in[ii + 2];
    out[oi + 13] = in[ii + 5];
    out[oi + 14] = 0;
    out[oi + 15] = in[ii + 8];
  }
}
