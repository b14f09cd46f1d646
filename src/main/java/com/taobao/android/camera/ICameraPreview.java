/*
 * Operations CameraManager needs from a camera preview: open, resume, pause and destroy, facing,
 * placing the view in a layout, frame callbacks and capture of the latest frame. GRenderPreview
 * runs most of them asynchronously on its camera thread.
 */
package com.taobao.android.camera;

import android.hardware.Camera;
import android.widget.FrameLayout;

public abstract interface ICameraPreview
{
  public abstract void addFrameCallback(PreviewFrameCallback paramPreviewFrameCallback);

  public abstract void destroy();

  public abstract Camera getCamera();

  public abstract boolean isFrontCamera();

  public abstract void onPause();

  public abstract void onResume();

  public abstract void openCamera();

  public abstract void setFrontCamera(boolean paramBoolean);

  public abstract void setPreviewLayout(FrameLayout paramFrameLayout);

  public abstract void startPreview();

  public abstract void takePicture(CameraThread.PictureCallback paramPictureCallback);
}
