/*
 * Chooses one ICameraPreview implementation at construction and forwards every lifecycle, camera
 * and capture call to it unchanged. The choice reads the useGRender flag from the scan_camera_sdk
 * config, which falls back to true when reading throws. The GL-rendered GRenderPreview is used
 * only when the flag is true and the SDK level is above 19; otherwise SurfacePreview is used.
 */
package com.taobao.android.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.orange.OrangeConfig;

@TargetApi(14)
public class CameraManager
{
  private Context context;
  private ICameraPreview preview;

  public CameraManager(Context paramContext)
  {
    this.context = paramContext;
    boolean useGRender;
    try
    {
      // Boolean.valueOf returns false for any text other than "true" (ignoring case), so a
      // malformed value turns the GL path off rather than throwing.
      useGRender = Boolean.valueOf(OrangeConfig.getInstance().getConfig("scan_camera_sdk", "useGRender", "true")).booleanValue();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      useGRender = true;
    }
    Log.e("CameraManager", "use GRender:" + useGRender);
    // For example, SDK 19 with the flag true still gets SurfacePreview, because the check is
    // strictly greater than 19.
    if ((useGRender) && (Build.VERSION.SDK_INT > 19))
    {
      this.preview = new GRenderPreview(paramContext);
      return;
    }
    this.preview = new SurfacePreview(paramContext);
  }

  private void destroyPreview()
  {
    this.preview.destroy();
  }

  public void addPreviewCallback(PreviewFrameCallback paramPreviewFrameCallback)
  {
    this.preview.addFrameCallback(paramPreviewFrameCallback);
  }

  public Camera getCamera()
  {
    return this.preview.getCamera();
  }

  public boolean isFrontCamera()
  {
    return this.preview.isFrontCamera();
  }

  public void onDestroy()
  {
    destroyPreview();
  }

  public void onPause()
  {
    this.preview.onPause();
  }

  public void onResume()
  {
    this.preview.onResume();
  }

  public void openCamera()
  {
    this.preview.openCamera();
  }

  public void setFrontCamera(boolean paramBoolean)
  {
    this.preview.setFrontCamera(paramBoolean);
  }

  public void setPreviewLayout(FrameLayout paramFrameLayout)
  {
    this.preview.setPreviewLayout(paramFrameLayout);
  }

  public void startPreview()
  {
    this.preview.startPreview();
  }

  public void takePicture(CameraThread.PictureCallback paramPictureCallback)
  {
    this.preview.takePicture(paramPictureCallback);
  }
}
