/*
 * Extends CameraThread to feed the camera preview into a GL texture. startPreview queues work on
 * the render context that repeatedly waits for the render source to be natively created and a
 * camera to be open, then binds a new SurfaceTexture and starts the camera. started records a
 * running preview and is cleared by close and stop so a later startPreview can restart;
 * tryingPreview, guarded by startLock, keeps a second queued attempt from looping at the same
 * time. It also maps the camera rotation, display rotation and facing to a transform code, which
 * GRenderPreview passes with every pushed frame.
 */
package com.taobao.android.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.taobao.android.kaleido.GRenderContext;
import com.taobao.android.kaleido.GRenderSourceCamera;

import java.io.IOException;

public class GRenderPreviewCameraThread extends CameraThread
{
  /**
   * Holds a Surface.ROTATION_* constant, not a value in degrees.
   */
  private int displayRotation;
  private volatile boolean started = false;
  private final Object startLock = new Object();
  private final GRenderSourceCamera source;
  private SurfaceTexture surfaceTexture = null;
  private int textureId = 0;
  private boolean tryingPreview = false;
  private volatile int mPreviewTransform;

  public GRenderPreviewCameraThread(Context paramContext, GRenderSourceCamera paramGRenderSourceCamera)
  {
    super(paramContext);
    this.source = paramGRenderSourceCamera;
  }

  /**
   * Front cameras add the display angle and back cameras subtract it. For example, back 90 with
   * ROTATION_0 gives (90 - 0 + 360) % 360 = 90, so 2; front 90 with ROTATION_90 gives 180, so 3. A
   * back-camera result of 0, or any angle not a multiple of 90, leaves 0.
   */
  private void updatePreviewTransform(boolean paramBoolean)
  {
    int cameraRotation = CameraConfig.getRotation();
    int displayRotation = this.displayRotation;
    int displayDegrees;
    if (displayRotation == Surface.ROTATION_90)
      displayDegrees = 90;
    else if (displayRotation == Surface.ROTATION_180)
      displayDegrees = 180;
    else if (displayRotation == Surface.ROTATION_270)
      displayDegrees = 270;
    else
      displayDegrees = 0;
    this.mPreviewTransform = 0;
    if (paramBoolean)
    {
      switch ((cameraRotation + displayDegrees) % 360)
      {
      case 0:
        this.mPreviewTransform = 4;
        break;
      case 90:
        this.mPreviewTransform = 5;
        break;
      case 180:
        this.mPreviewTransform = 3;
        break;
      case 270:
        this.mPreviewTransform = 6;
        break;
      default:
        break;
      }
      return;
    }
    switch ((cameraRotation - displayDegrees + 360) % 360)
    {
    case 90:
      this.mPreviewTransform = 2;
      break;
    case 180:
      this.mPreviewTransform = 7;
      break;
    case 270:
      this.mPreviewTransform = 1;
      break;
    default:
      break;
    }
  }

  public int getPreviewTransform()
  {
    return this.mPreviewTransform;
  }

  public synchronized boolean hasStarted()
  {
    return this.started;
  }

  @Override
  public void openCamera()
  {
    super.openCamera();
    // isFrontCamera reads the requested facing at call time, while the open itself only runs later
    // on the worker thread.
    updatePreviewTransform(isFrontCamera());
  }

  @Override
  public void openCameraWithFacing(boolean paramBoolean)
  {
    // The new facing is stored by setFrontCameraAndOpen only when the posted work runs on the
    // worker thread; isFrontCamera on the next line reads the facing as it is at this moment.
    super.openCameraWithFacing(paramBoolean);
    updatePreviewTransform(isFrontCamera());
  }

  public void setDisplayRotation(int paramInt)
  {
    this.displayRotation = paramInt;
  }

  public synchronized void setStarted(boolean paramBoolean)
  {
    this.started = paramBoolean;
  }

  public void startPreview(GRenderContext paramGRenderContext)
  {
    Log.e("scan_camera", "GRenderPreviewCameraThread startPreview");
    // The GLES20 calls inside need a current GL context on the thread that runs them, so the work
    // is queued on the render context and followed by requestRender.
    paramGRenderContext.runOnDraw(new RunnableEx()
    {
      @Override
      public void execute()
      {
        Log.e("scan_camera", "rContext.runOnDraw runSafe run");
        synchronized (GRenderPreviewCameraThread.this.startLock)
        {
          // A second queued attempt returns at once while one is already looping.
          if (GRenderPreviewCameraThread.this.tryingPreview)
          {
            Log.e("scan_camera", "GRenderPreviewCameraThread isTryingPreview, return");
            return;
          }
          try
          {
            GRenderPreviewCameraThread.this.tryingPreview = true;
            // Every failed pass sleeps before checking the count, so with the defaults there are
            // 11 tries and about 1.1 s of sleeping on the thread running this work.
            int attempt = 0;
            while (true)
            {
              Log.e("scan_camera", ">>>>>>>>>startPreview...");
              if (GRenderPreviewCameraThread.this.hasStarted())
              {
                Log.e("scan_camera", "startPreview and mHasStarted, return...");
                return;
              }
              if (GRenderPreviewCameraThread.this.source.hasNativeCreated())
              {
                Log.e("scan_camera", "startPreview and hasNativeCreated");
                Camera localCamera = GRenderPreviewCameraThread.this.getCamera();
                if (localCamera != null)
                {
                  Log.e("scan_camera", "startPreview and camera not null");
                  int[] arrayOfInt = new int[1];
                  // The previous texture and SurfaceTexture are released first, so each successful
                  // start leaves exactly one.
                  if (GRenderPreviewCameraThread.this.surfaceTexture != null)
                  {
                    GRenderPreviewCameraThread.this.surfaceTexture.release();
                    GLES20.glDeleteTextures(1, new int[] { GRenderPreviewCameraThread.this.textureId }, 0);
                    GRenderPreviewCameraThread.this.surfaceTexture = null;
                  }
                  GLES20.glGenTextures(1, arrayOfInt, 0);
                  GRenderPreviewCameraThread.this.textureId = arrayOfInt[0];
                  GRenderPreviewCameraThread.this.surfaceTexture = new SurfaceTexture(arrayOfInt[0]);
                  try
                  {
                    localCamera.setPreviewTexture(GRenderPreviewCameraThread.this.surfaceTexture);
                    localCamera.startPreview();
                    GRenderPreviewCameraThread.this.setStarted(true);
                    return;
                  }
                  catch (IOException localIOException)
                  {
                    localIOException.printStackTrace();
                  }
                }
              }
              try
              {
                Log.e("scan_camera", "wait a mount retry startPreview");
                Thread.sleep(GRenderPreviewCameraThread.this.previewRetryInterval);
              }
              catch (InterruptedException localInterruptedException)
              {
              }
              if (attempt >= GRenderPreviewCameraThread.this.previewRetryCount)
                return;
              attempt += 1;
            }
          }
          finally
          {
            // Also runs on the early returns, so a later startPreview can try again.
            GRenderPreviewCameraThread.this.tryingPreview = false;
          }
        }
      }
    });
    paramGRenderContext.requestRender();
  }

  @Override
  protected synchronized void closeCameraInternal()
  {
    // Clearing started lets the next startPreview rebuild the texture and restart the camera.
    super.closeCameraInternal();
    setStarted(false);
  }

  @Override
  protected synchronized void stopPreviewInternal()
  {
    super.stopPreviewInternal();
    setStarted(false);
  }
}
