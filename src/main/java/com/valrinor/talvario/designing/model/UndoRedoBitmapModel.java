/*
 * Mutable holder for one Bitmap, read and replaced through its getter and setter.
 */
package com.valrinor.talvario.designing.model;

import android.graphics.Bitmap;

public class UndoRedoBitmapModel {

  public Bitmap mBitmap;

  public Bitmap getBitmap() {
    return mBitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    mBitmap = bitmap;
  }
}
