/*
 * Receives each preview frame with its camera and whether that camera faces front.
 */
package com.taobao.android.camera;

import android.hardware.Camera;

public abstract interface PreviewFrameCallback
{
  public abstract void onFrame(byte[] paramArrayOfByte, Camera paramCamera, boolean paramBoolean);
}
