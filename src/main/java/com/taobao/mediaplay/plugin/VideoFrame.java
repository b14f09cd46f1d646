/*
 * Video frame tagged by a format constant; only OES-texture frames get a transform matrix,
 * allocated as 16 floats in the constructor.
 */
package com.taobao.mediaplay.plugin;

public class VideoFrame {

  public final static int VideoFrameFormatRGB = 1;
  public final static int VideoFrameFormatYUV = 2;
  public final static int VideoFrameFormatYUVTexture = 3;
  public final static int VideoFrameFormatOESTexture = 4;

  public VideoFrame(int format, int width, int height) {
    if (format == VideoFrameFormatOESTexture) {
      transformMatrix = new float[16];
    }
  }

  /**
   * Needs an OES-texture frame and a mat of at least 16 floats.
   */
  public void setTransformMatrix(float[] mat) {
    System.arraycopy(mat, 0, transformMatrix, 0, 16);
  }

  public void setRotation(int t) {

  }

  public void resize(int width, int height, int rotate) {

  }

  private float[] transformMatrix;
}
