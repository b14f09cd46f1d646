/*
 * Holds a GL program id together with the attribute specs, sampler specs and flattened uniform
 * descriptors it is drawn with, and deletes the program on close. Uniform descriptors take five
 * ints per uniform: slot 0 is the location written by setUniformLocation, and slot 1 is the buffer
 * index that getUniformBlockCount scans.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import java.io.Closeable;

public class Pipeline implements Closeable
{
  public static final int MAT4_SIZE = 64;

  public final int[] uniformDescriptorList;
  public final int[][] samplerList;
  public final int[][] attribList;
  public final int uniformBlockCount;
  public final int mode = GLES20.GL_TRIANGLE_STRIP;

  private final CommandQueue releaseQueue;

  /**
   * The program id, or 0 when no program is held; doClose deletes only a nonzero id.
   */
  int id;
  private int[] uniformLocations = EMPTY_INTV;

  static final int[] EMPTY_INTV = new int[0];

  public Pipeline(CommandQueue releaseQueue, int[][] attribList, int[][] samplerList, int[] uniformDescriptorList) {
    this.releaseQueue = releaseQueue;
    this.uniformDescriptorList = uniformDescriptorList;
    this.samplerList = samplerList;
    this.attribList = attribList;
    this.uniformBlockCount = getUniformBlockCount(uniformDescriptorList);
  }

  @Override
  public void close() {
    // Deletion is deferred to the release queue, or done at once when there is none. Since id is
    // reset to 0, a repeated close deletes nothing.
    if (releaseQueue == null) {
      doClose();
      return;
    }
    releaseQueue.enqueue(new Runnable() {
      @Override
      public void run() {
        doClose();
      }
    });
  }

  private void doClose() {
    if (0 != id) {
      GLES20.glDeleteProgram(id);
      id = 0;
    }
  }

  void setUniformLocation(int i, int value) {
    this.uniformDescriptorList[i * 5 + 0] = value;
  }

  /**
   * Returns the highest buffer index plus one, so indices 0 and 2 give 3. An empty list still
   * gives 1.
   */
  static int getUniformBlockCount(int[] uniformDescriptorList) {
    int max = 0;
    for (int i = 0; i < uniformDescriptorList.length; i += 5) {
      max = Math.max(max, uniformDescriptorList[i + 1]);
    }
    return max + 1;
  }
}
