/*
 * Wires a GPiplineManager from a GRenderSourceCamera to a GRenderView and drives a
 * GRenderPreviewCameraThread, which feeds the source. Camera events arrive through the listener
 * and update cameraReady and the preview size under the object lock before being forwarded to
 * cameraCallback. onOpened then calls tryPreview, so the preview starts once the camera is ready,
 * whichever comes first. Frames are handled on the camera's callback thread; listeners are
 * notified through a snapshot of frameCallbacks taken under the same lock that addFrameCallback
 * and destroy use.
 */
package com.taobao.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taobao.android.kaleido.GPiplineManager;
import com.taobao.android.kaleido.GRenderContext;
import com.taobao.android.kaleido.GRenderSourceCamera;
import com.taobao.android.kaleido.GRenderView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders preview frames through a GRender pipeline into a GRenderView and also passes each frame
 * to the added callbacks. cameraReady marks a camera that is open and ready for preview.
 */
public class GRenderPreview
  implements ICameraPreview, GRenderSourceCamera.BufferCallback
{
  private CameraThread.CameraCallback cameraCallback;
  private GRenderPreviewCameraThread cameraThread;
  private volatile boolean cameraReady = false;
  private boolean cameraOpening;
  private final Context context;
  /**
   * Guarded by this object's lock. It is null after destroy and is recreated by addFrameCallback.
   */
  private ArrayList<PreviewFrameCallback> frameCallbacks = new ArrayList();
  private GPiplineManager pipelineManager;
  private FrameLayout previewLayout;
  /**
   * Written in onOpened and read in the frame callback, which runs on a different thread, hence
   * volatile.
   */
  private volatile int previewWidth;
  private volatile int previewHeight;
  private GRenderView renderView;
  private GRenderContext renderContext;
  private GRenderSourceCamera source;

  public GRenderPreview(Context paramContext)
  {
    int displayRotation = 0;
    this.context = paramContext;
    this.pipelineManager = new GPiplineManager();
    this.renderContext = this.pipelineManager.getRenderContext();
    this.source = new GRenderSourceCamera(paramContext, this.renderContext);
    this.renderView = new GRenderView(paramContext, this.renderContext);
    this.renderView.setFillMode(2);
    try
    {
      // The display rotation is read once here and feeds the camera thread's preview transform;
      // later rotation changes are not picked up.
      displayRotation = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.pipelineManager.setSource(this.source);
    this.pipelineManager.setTarget(this.renderView);
    this.cameraThread = new GRenderPreviewCameraThread(paramContext, this.source);
    this.cameraThread.setDisplayRotation(displayRotation);
    this.cameraThread.setListener(new CameraThread.CameraCallback()
    {
      @Override
      public void onOpenFailed()
      {
        synchronized (GRenderPreview.this)
        {
          Log.e("scan_camera", "GRenderPreview onCameraOpenFailed");
          GRenderPreview.this.cameraReady = false;
          if (GRenderPreview.this.cameraCallback != null)
            GRenderPreview.this.cameraCallback.onOpenFailed();
        }
      }

      @Override
      public void onReleased()
      {
        synchronized (GRenderPreview.this)
        {
          Log.e("scan_camera", "GRenderPreview onCameraReleased");
          GRenderPreview.this.cameraOpening = false;
          GRenderPreview.this.cameraReady = false;
          if (GRenderPreview.this.cameraCallback != null)
            GRenderPreview.this.cameraCallback.onReleased();
        }
      }

      @Override
      public void onOpened(int paramAnonymousInt1, int paramAnonymousInt2)
      {
        synchronized (GRenderPreview.this)
        {
          Log.e("scan_camera", "GRenderPreview onCameraOpened");
          GRenderPreview.this.cameraOpening = false;
          GRenderPreview.this.cameraReady = true;
          // CameraThread passes height first, so the arguments are stored swapped to recover width
          // and height.
          GRenderPreview.this.previewWidth = paramAnonymousInt2;
          GRenderPreview.this.previewHeight = paramAnonymousInt1;
          if (GRenderPreview.this.cameraCallback != null)
            GRenderPreview.this.cameraCallback.onOpened(paramAnonymousInt1, paramAnonymousInt2);
          // Starts the preview that an earlier startPreview or onResume could not start while the
          // camera was not ready.
          GRenderPreview.this.tryPreview();
        }
      }
    });
    // The reuse flag is true, so this callback owns the buffer. A non-matching frame is requeued
    // to the camera here, while a matching frame goes to pushFrame and is not requeued in this
    // method.
    this.cameraThread.setPreviewCallback(true, new PreviewFrameCallback()
    {
      @Override
      public void onFrame(byte[] paramAnonymousArrayOfByte, Camera paramAnonymousCamera, boolean paramAnonymousBoolean)
      {
        Log.e("scan_camera", "GRenderPreview onFrame");
        // only NV21 frames matching the opened preview size go to the renderer
        if ((GRenderPreview.this.previewWidth > 0) && (GRenderPreview.this.previewWidth > 0) && (GRenderPreview.this.previewWidth * GRenderPreview.this.previewHeight * 3 / 2 == paramAnonymousArrayOfByte.length))
        {
          Log.e("scan_camera", "GRenderPreview onFrame pushFrame");
          GRenderPreview.this.source.pushFrame(paramAnonymousArrayOfByte, GRenderPreview.this.cameraThread.getPreviewTransform(), GRenderPreview.this.previewWidth, GRenderPreview.this.previewHeight, new GRenderSourceCamera.BufferCallback()
          {
          });
        }
        else
        {
          paramAnonymousCamera.addCallbackBuffer(paramAnonymousArrayOfByte);
        }
        // The list is copied under the lock and iterated outside it, so callbacks run without
        // holding the lock and concurrent add or destroy calls cannot change the list
        // mid-iteration.
        ArrayList<PreviewFrameCallback> localCallbacks = null;
        synchronized (GRenderPreview.this)
        {
          if ((GRenderPreview.this.frameCallbacks != null) && (GRenderPreview.this.frameCallbacks.size() > 0))
            localCallbacks = new ArrayList<PreviewFrameCallback>(GRenderPreview.this.frameCallbacks);
        }
        if (localCallbacks != null)
        {
          Iterator<PreviewFrameCallback> localIterator = localCallbacks.iterator();
          while (localIterator.hasNext())
          {
            PreviewFrameCallback localPreviewFrameCallback = localIterator.next();
            localPreviewFrameCallback.onFrame(paramAnonymousArrayOfByte, paramAnonymousCamera, paramAnonymousBoolean);
          }
        }
      }
    });
  }

  /**
   * Starting is only requested when cameraReady is true; repeated requests are filtered by the
   * started and tryingPreview checks in the camera thread.
   */
  private void tryPreview()
  {
    if (!this.cameraReady)
    {
      Log.e("scan_camera", "tryPreview , mCamReady not ready, return");
      return;
    }
    Log.e("scan_camera", "tryPreview , mCamReady ready, mCameraThread startPreview");
    this.cameraThread.startPreview(this.renderContext);
  }

  @Override
  public void addFrameCallback(PreviewFrameCallback paramPreviewFrameCallback)
  {
    synchronized (this)
    {
      if (this.frameCallbacks == null)
        this.frameCallbacks = new ArrayList();
      this.frameCallbacks.add(paramPreviewFrameCallback);
    }
  }

  @Override
  public void destroy()
  {
    // stopThread only posts the close. cameraCallback is cleared afterwards, so a release event
    // that runs after this point is not forwarded.
    this.cameraThread.stopThread();
    synchronized (this)
    {
      if (this.frameCallbacks != null)
        this.frameCallbacks.clear();
      this.frameCallbacks = null;
    }
    this.cameraCallback = null;
  }

  @Override
  public Camera getCamera()
  {
    return this.cameraThread.getCamera();
  }

  @Override
  public boolean isFrontCamera()
  {
    return this.cameraThread.isFrontCamera();
  }

  @Override
  public void onPause()
  {
    // Both are posted in this order, so stopPreviewInternal finds the camera already gone and
    // returns. The started flag is still reset by the closeCameraInternal override.
    this.cameraThread.close();
    this.cameraThread.stopPreview();
  }

  @Override
  public void onResume()
  {
    this.cameraThread.openCamera();
    // If cameraReady is still false here, the preview starts later from the onOpened listener
    // instead.
    tryPreview();
  }

  @Override
  public void openCamera()
  {
    this.cameraThread.openCamera();
  }

  @Override
  public void setFrontCamera(boolean paramBoolean)
  {
    this.cameraThread.openCameraWithFacing(paramBoolean);
  }

  @Override
  public void setPreviewLayout(FrameLayout paramFrameLayout)
  {
    this.previewLayout = paramFrameLayout;
    // A View can have only one parent, so the render view is detached before being added. The -1,
    // -1 arguments are MATCH_PARENT for width and height.
    if (this.renderView.getParent() != null)
      ((ViewGroup)this.renderView.getParent()).removeView(this.renderView);
    paramFrameLayout.addView(this.renderView, -1, -1);
  }

  @Override
  public void startPreview()
  {
    tryPreview();
  }

  @Override
  public void takePicture(CameraThread.PictureCallback paramPictureCallback)
  {
    this.cameraThread.takePicture(paramPictureCallback);
  }
}
