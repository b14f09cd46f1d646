/*
 * Owns one camera that is driven from a dedicated HandlerThread. Public methods post work to that
 * thread, the *Internal methods run there under the object lock, and listener events are posted
 * back to the main looper. Opening retries with a configured count and sleep, then sets continuous
 * focus, NV21 format, a preview size and display orientation, and registers this object as the
 * buffered preview callback. Each frame is copied into mPreviewBuffer, which takePicture hands out
 * as the latest frame, and the frame is also passed to an optional PreviewFrameCallback.
 */
package com.taobao.android.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.taobao.orange.OrangeConfig;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraThread
  implements Camera.PreviewCallback
{
  private Context context;
  protected volatile Camera mCamera = null;
  private OpenCameraDriver mCameraDriver = new OpenCameraDriver();
  /**
   * Set true only by notifyOpened and cleared on failure and close. openCameraInternal returns
   * early while it is true, and onPreviewFrame drops frames while it is false.
   */
  private volatile boolean mOpened = false;
  private volatile boolean mFrontCamera = false;
  /**
   * The facing of the camera actually open, as opposed to mFrontCamera, which is the requested
   * facing and can change before the next open.
   */
  private volatile boolean mOpenedFrontCamera = false;
  /**
   * True once a frame has landed in mPreviewBuffer. It is reset when the buffer is reallocated, so
   * takePicture reports nulls until the next frame arrives.
   */
  private boolean mBufferFilled = false;
  private CameraCallback mListener;
  private HandlerThread mLooper;
  private Handler mMainHandler;
  /**
   * The single NV21-sized array, queued to the camera as its callback buffer and also used as the
   * copy target for the latest frame.
   */
  private volatile byte[] mPreviewBuffer = null;
  private volatile PreviewFrameCallback mPreviewCallback;
  /**
   * When true, the frame callback owns the delivered buffer and must return it to the camera with
   * addCallbackBuffer itself.
   */
  private volatile boolean mReuseBuffer = false;
  protected Handler mWorkHandler;
  /**
   * The open loop checks this count before incrementing, so the default of 10 allows 11 open
   * attempts in total.
   */
  private volatile int openRetryCount = 10;
  private volatile int openRetryInterval = 100;
  public volatile int previewRetryCount = 10;
  public volatile int previewRetryInterval = 100;

  public CameraThread(Context paramContext)
  {
    this.context = paramContext;
    this.mLooper = new HandlerThread("CameraWrapperThread");
    this.mLooper.start();
    // The thread must be started before this point, because getLooper is only usable on a running
    // HandlerThread.
    this.mWorkHandler = new Handler(this.mLooper.getLooper());
    this.mMainHandler = new Handler(Looper.getMainLooper());
    // each value falls back to its default when the config is missing or malformed
    try
    {
      this.openRetryCount = Integer.valueOf(OrangeConfig.getInstance().getConfig("scan_camera_sdk", "open_camera_retry_count", "10")).intValue();
    }
    catch (Exception localException)
    {
    }
    try
    {
      this.openRetryInterval = Integer.valueOf(OrangeConfig.getInstance().getConfig("scan_camera_sdk", "open_camera_retry_interval", "100")).intValue();
    }
    catch (Exception localException)
    {
    }
    try
    {
      this.previewRetryCount = Integer.valueOf(OrangeConfig.getInstance().getConfig("scan_camera_sdk", "preview_retry_count", "10")).intValue();
    }
    catch (Exception localException)
    {
    }
    try
    {
      this.previewRetryInterval = Integer.valueOf(OrangeConfig.getInstance().getConfig("scan_camera_sdk", "preview_retry_interval", "100")).intValue();
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Sorts the supported sizes in place by ascending width and takes the first one at least 1280
   * wide. For example, sizes 640x480, 1280x960 and 1920x1080 give 1280x960, which is returned as
   * 1280x720. Null parameters, an empty list, or no size that wide all yield 1280x720.
   */
  private static Point chooseBestPreviewSize(Camera.Parameters paramParameters)
  {
    if (paramParameters == null)
      return new Point(1280, 720);
    List<Camera.Size> localList = paramParameters.getSupportedPreviewSizes();
    if ((localList == null) || (localList.isEmpty()))
      return new Point(1280, 720);
    Collections.sort(localList, new Comparator<Camera.Size>()
    {
      @Override
      public int compare(Camera.Size paramAnonymousSize1, Camera.Size paramAnonymousSize2)
      {
        return paramAnonymousSize1.width - paramAnonymousSize2.width;
      }
    });
    // first size at least 1280 wide; the height is capped at 720
    Iterator<Camera.Size> localIterator = localList.iterator();
    int width = 1280;
    int height = 720;
    while (localIterator.hasNext())
    {
      Camera.Size localSize = localIterator.next();
      if (localSize.width >= 1280)
      {
        height = localSize.height;
        width = localSize.width;
        break;
      }
    }
    if (height > 720)
      height = 720;
    return new Point(width, height);
  }

  private Point choosePreviewSize(Camera paramCamera)
  {
    return chooseBestPreviewSize(paramCamera.getParameters());
  }

  /**
   * NV21 uses width*height bytes of luma plus half that again for the interleaved chroma. For
   * 1280x720 that is 1,382,400 bytes. The size comes from the camera's current parameters, so it
   * is correct even if setParameters failed. An existing buffer of the right length is kept.
   */
  private void ensureBuffer(Camera paramCamera)
  {
    Camera.Size localSize = paramCamera.getParameters().getPreviewSize();
    int width = localSize.width;
    int height = localSize.height;
    int bufferSize = width * height * 3 / 2;
    if ((this.mPreviewBuffer != null) && (this.mPreviewBuffer.length == bufferSize))
      return;
    this.mPreviewBuffer = new byte[bufferSize];
    this.mBufferFilled = false;
  }

  /**
   * Posts the event to the main thread; the listener is read when the posted runnable runs, not
   * when it is posted.
   */
  private synchronized void notifyOpenFailed()
  {
    this.mOpened = false;
    this.mMainHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        if (CameraThread.this.mListener != null)
          CameraThread.this.mListener.onOpenFailed();
      }
    });
  }

  private synchronized void notifyOpened()
  {
    this.mOpened = true;
    // Reads the preview size after setParameters, so it is the size the camera actually uses.
    Camera.Size localSize = this.mCamera.getParameters().getPreviewSize();
    final int width = localSize.width;
    final int height = localSize.height;
    // Passes height first and width second; GRenderPreview's listener relies on this order.
    this.mMainHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        if (CameraThread.this.mListener != null)
          CameraThread.this.mListener.onOpened(height, width);
      }
    });
  }

  /**
   * With setPreviewCallbackWithBuffer, frames arrive only while a buffer is queued, so the buffer
   * is queued before registering. A null callback unregisters without queuing anything.
   */
  private void setupPreviewCallback(Camera.PreviewCallback paramPreviewCallback)
  {
    Camera localCamera = this.mCamera;
    if (localCamera != null)
    {
      if (paramPreviewCallback != null)
        localCamera.addCallbackBuffer(this.mPreviewBuffer);
      localCamera.setPreviewCallbackWithBuffer(paramPreviewCallback);
    }
  }

  /**
   * Runs on the worker thread after any earlier posted work. It hands out the shared preview
   * buffer itself together with the camera, or nulls when no frame has arrived since the buffer
   * was allocated.
   */
  private synchronized void takePictureInternal(PictureCallback paramPictureCallback)
  {
    if (this.mBufferFilled)
    {
      paramPictureCallback.onPictureTaken(this.mPreviewBuffer, this.mCamera, this.mOpenedFrontCamera);
      return;
    }
    paramPictureCallback.onPictureTaken(null, null, this.mOpenedFrontCamera);
  }

  public void close()
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.closeCameraInternal();
      }
    });
  }

  public Camera getCamera()
  {
    return this.mCamera;
  }

  public boolean isFrontCamera()
  {
    return this.mFrontCamera;
  }

  public void openCamera()
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.openCameraInternal();
      }
    });
  }

  public void openCameraWithFacing(final boolean paramBoolean)
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.setFrontCameraAndOpen(paramBoolean);
      }
    });
  }

  protected synchronized void openCameraInternal()
  {
    // Counts retries. Both the null-return path and the exception path reach the count check at
    // the bottom of the loop.
    int attempt = 0;
    while (true)
    {
      try
      {
        if (this.mOpened)
        {
          Log.e("scan_camera", "openCameraInternal mOpened, return");
          return;
        }
        // A null result counts as a soft failure and leads to the sleep and retry below. A thrown
        // error instead goes to the catch block, which retries without sleeping.
        this.mCamera = this.mCameraDriver.open(this.mFrontCamera);
        Camera localCamera = this.mCamera;
        if (localCamera != null)
        {
          this.mOpenedFrontCamera = this.mFrontCamera;
          Camera.Parameters localParameters = localCamera.getParameters();
          if (localParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            localParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
          Point localPoint = choosePreviewSize(localCamera);
          localParameters.setPreviewFormat(ImageFormat.NV21);
          localParameters.setPreviewSize(localPoint.x, localPoint.y);
          // The orientation comes from CameraConfig for both facings.
          localCamera.setDisplayOrientation(CameraConfig.getRotation());
          Log.e("scan_camera", "orientation:" + CameraConfig.getRotation());
          // A failed setParameters is only logged, and opening continues with whatever parameters
          // the camera already had.
          try
          {
            localCamera.setParameters(localParameters);
          }
          catch (Throwable localThrowable)
          {
            Log.e("scan_camera", "setParameters error");
          }
          // The order matters here: the buffer must exist before setupPreviewCallback queues it,
          // and mOpened must become true in notifyOpened before onPreviewFrame accepts frames.
          ensureBuffer(localCamera);
          setupPreviewCallback(this);
          notifyOpened();
          Log.e("scan_camera", "openCameraInternal open success !!!");
          return;
        }
        try
        {
          Log.e("scan_camera", "openCameraInternal open failed, sleep and try later");
          Thread.sleep(this.openRetryInterval);
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
      }
      catch (Throwable localThrowable)
      {
        Log.e("scan_camera", "open camera error");
        // Releases a partly opened camera so the next attempt can open the device again.
        Camera localFailedCamera = this.mCamera;
        if (localFailedCamera != null)
        {
          this.mOpened = false;
          try
          {
            localFailedCamera.release();
          }
          catch (Throwable localReleaseThrowable)
          {
            localReleaseThrowable.printStackTrace();
          }
          this.mCamera = null;
        }
      }
      // With openRetryCount 10, failure is reported after attempts 0 through 10.
      if (attempt >= this.openRetryCount)
      {
        notifyOpenFailed();
        return;
      }
      attempt++;
    }
  }

  /**
   * Because openCameraInternal returns at once while mOpened is true, the new facing takes effect
   * only on an open that follows a close.
   */
  protected synchronized void setFrontCameraAndOpen(boolean paramBoolean)
  {
    this.mFrontCamera = paramBoolean;
    openCameraInternal();
  }

  @Override
  public synchronized void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera)
  {
    if ((!this.mOpened) || (this.mPreviewBuffer == null))
      return;
    if ((paramArrayOfByte == null) || (paramCamera == null))
      return;
    try
    {
      byte[] localBuffer = this.mPreviewBuffer;
      // The camera usually fills mPreviewBuffer itself, since it is the only queued buffer, and
      // then no copy is made. A different array is copied in up to the buffer's length.
      if ((paramArrayOfByte != localBuffer) && (localBuffer != null))
        System.arraycopy(paramArrayOfByte, 0, localBuffer, 0, localBuffer.length);
      this.mBufferFilled = true;
      PreviewFrameCallback localPreviewFrameCallback = this.mPreviewCallback;
      if (localPreviewFrameCallback == null)
      {
        // With no consumer, the buffer is requeued at once so the next frame can be delivered.
        paramCamera.addCallbackBuffer(paramArrayOfByte);
        return;
      }
      localPreviewFrameCallback.onFrame(paramArrayOfByte, paramCamera, this.mOpenedFrontCamera);
      // when the callback keeps the buffer it is responsible for handing it back
      if (!this.mReuseBuffer)
        paramCamera.addCallbackBuffer(paramArrayOfByte);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  protected synchronized void closeCameraInternal()
  {
    // Cleared first, so frames delivered during teardown are dropped by onPreviewFrame.
    this.mOpened = false;
    Camera localCamera = this.mCamera;
    if (localCamera != null)
    {
      try
      {
        // The callback is unregistered before release, and each step has its own try block so a
        // failure in one still lets the release and the null assignment happen.
        localCamera.setPreviewCallbackWithBuffer(null);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      try
      {
        localCamera.release();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      this.mCamera = null;
    }
    // Posted even when no camera was open, so the listener always hears a release after a close.
    this.mMainHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        if (CameraThread.this.mListener != null)
          CameraThread.this.mListener.onReleased();
      }
    });
  }

  public void setListener(CameraCallback paramCameraCallback)
  {
    this.mListener = paramCameraCallback;
  }

  /**
   * When paramBoolean is true, the callback keeps ownership of each frame buffer, as described at
   * mReuseBuffer.
   */
  public void setPreviewCallback(boolean paramBoolean, PreviewFrameCallback paramPreviewFrameCallback)
  {
    this.mPreviewCallback = paramPreviewFrameCallback;
    this.mReuseBuffer = paramBoolean;
  }

  /**
   * Stops the preview but keeps the camera open and mOpened true.
   */
  protected synchronized void stopPreviewInternal()
  {
    Camera localCamera = this.mCamera;
    if (localCamera == null)
      return;
    try
    {
      localCamera.setPreviewDisplay(null);
      localCamera.stopPreview();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void stopPreview()
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.stopPreviewInternal();
      }
    });
  }

  /**
   * The close is queued first. quitSafely (API 18 and later) still runs messages already queued,
   * including the close. On older levels, quit is itself posted after the close, so the close
   * still runs first.
   */
  public void stopThread()
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.closeCameraInternal();
      }
    });
    if (this.mLooper == null)
      return;
    if (Build.VERSION.SDK_INT >= 18)
    {
      this.mLooper.quitSafely();
      return;
    }
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void execute()
      {
        CameraThread.this.mLooper.quit();
      }
    });
  }

  /**
   * The read happens on the worker thread, after any open already queued. The onError override
   * answers with nulls and a false front flag.
   */
  public synchronized void takePicture(final PictureCallback paramPictureCallback)
  {
    this.mWorkHandler.post(new RunnableEx()
    {
      @Override
      public void onError(Throwable paramAnonymousThrowable)
      {
        paramPictureCallback.onPictureTaken(null, null, false);
      }

      @Override
      public void execute()
      {
        CameraThread.this.takePictureInternal(paramPictureCallback);
      }
    });
  }

  /**
   * As invoked by notifyOpened, onOpened receives the preview height first and the width second.
   */
  public interface CameraCallback
  {
    public abstract void onOpenFailed();

    public abstract void onReleased();

    public abstract void onOpened(int paramInt1, int paramInt2);
  }

  public static abstract interface PictureCallback
  {
    public abstract void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera, boolean paramBoolean);
  }
}
