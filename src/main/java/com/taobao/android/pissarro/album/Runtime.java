/*
 * Static holder for two bitmaps shared across the process. The setters only swap the reference.
 * The release methods recycle the bitmap and then null the slot, skipping bitmaps that are null or
 * already recycled.
 */
package com.taobao.android.pissarro.album;

import android.graphics.Bitmap;

public class Runtime {

  private static Bitmap firstBitmap;
  private static Bitmap secondBitmap;

  public static Bitmap getSecondBitmap() {
    return secondBitmap;
  }

  public static Bitmap getFirstBitmap() {
    return firstBitmap;
  }

  public static boolean isNullOrRecycled(Bitmap bitmap) {
    if (bitmap == null) {
      return true;
    }
    return bitmap.isRecycled();
  }

  public static void recycleBitmap(Bitmap bitmap) {
    if (!isNullOrRecycled(bitmap)) {
      bitmap.recycle();
    }
  }

  public static void releaseSecondBitmap() {
    recycleBitmap(secondBitmap);
    secondBitmap = null;
  }

  public static void releaseFirstBitmap() {
    recycleBitmap(firstBitmap);
    firstBitmap = null;
  }


  public static void setSecondBitmap(Bitmap bitmap) {
    secondBitmap = bitmap;
  }

  public static void setFirstBitmap(Bitmap bitmap) {
    firstBitmap = bitmap;
  }
}
