/*
 * Wraps a native canvas behind GCanvasNativeProxy and tracks its surface lifecycle for the callers
 * that drive it. Surface events go first to the single primary listener and then to every entry in
 * the listener list. Startup, frame-rate and memory metrics are recorded along the way and can be
 * sent to an optional CanvasDataTrace. The expected order is construction, then surface
 * availability, then the context type choice, and only then command execution, which is serialized
 * on surfaceLock. Offscreen instances mark a null surface available during construction. Teardown
 * through destroy() runs once, on the UI thread, and undoes the surface before destroying the
 * native side.
 */
package com.taobao.gcanvas.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.alibaba.mobile.canvas.data.CanvasDesc;
import com.alibaba.mobile.canvas.data.CanvasDumpInfo;
import com.alibaba.mobile.canvas.data.CanvasFpsInfo;
import com.alibaba.mobile.canvas.data.CanvasMemoryInfo;
import com.alibaba.mobile.canvas.data.CanvasSize;
import com.alibaba.mobile.canvas.data.CanvasStartupInfo;
import com.alibaba.mobile.canvas.log.CLog;
import com.alibaba.mobile.canvas.misc.CanvasDataTrace;
import com.alibaba.mobile.canvas.misc.CanvasOptions;
import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.canvas.misc.CanvasVsyncScheduler;
import com.alibaba.mobile.canvas.view.CanvasCommonResult;
import com.alibaba.mobile.canvas.view.CanvasDrawFrameCallback;
import com.alibaba.mobile.canvas.view.CanvasDrawFrameResult;
import com.alibaba.mobile.canvas.view.CanvasRenderListener;
import com.alibaba.mobile.canvas.view.CanvasViewDumpInfo;
import com.taobao.gcanvas.GCanvasJNI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GCanvasView 对象，划重点，不是View！
 */
public class GCanvasObject {

  private GCanvasListener listener;

  private CanvasMemoryInfo memoryInfo;

  private CanvasFpsInfo fpsInfo;

  private CanvasStartupInfo startupInfo;

  private GCanvasNativeProxy nativeViewProxy;

  private List<GCanvasListener> listenerList;

  /**
   * Set only between onSurfaceAvailable and handleSurfaceDestroy. It makes listeners that register
   * late get onSurfaceAvailable at once, and it stops teardown events from being dispatched twice.
   */
  private boolean surfaceReady;

  /**
   * Held for the whole native execute call in innerExecCommands. It is exposed through
   * getSurfaceLock so other code can serialize with drawing.
   */
  private final Object surfaceLock = new Object();

  private volatile Surface surface;

  private int surfaceWidth = 0;

  private int surfaceHeight = 0;

  /**
   * Counts onCanvasFrameUpdated calls. The values 0 and 1 pick out the first-frame startup
   * timings.
   */
  private volatile int frameCount;

  private volatile boolean isWebGL = false;

  private CanvasOptions canvasOptions;

  private WeakReference<GCanvasTextureView> onscreenCanvasRef;

  private boolean asyncRender;
  private boolean offscreen;
  private CanvasVsyncScheduler vsyncScheduler;
  private CanvasDataTrace canvasDataTrace;

  /**
   * Makes innerDestroy run only once, because destroy can be reached both explicitly and from
   * finalize.
   */
  private volatile boolean hasDestroy;


  /**
   * Writes the size and the isOffscreen flag into props, which changes the caller's map when one
   * is passed. The constructor then sees offscreen and marks the canvas available without a
   * Surface.
   */
  public static GCanvasObject createOffscreenCanvas(Context context, int width, int height, Map<String, Object> props) {
    if (props == null) {
      props = new HashMap<>();
    }
    props.put("canvasWidth", width);
    props.put("canvasHeight", height);
    props.put("isOffscreen", true);
    return new GCanvasObject(context, props);
  }

  /**
   * Main Constructor.
   *
   * @param context  Activity Context
   */
  public GCanvasObject(Context context, Map<String, Object> props) {
    if (props == null) {
      props = new HashMap<>();
    }
    // A caller-supplied traceId is kept. sessionId and canvasId fall back to values built from
    // this object's hash code.
    if (!props.containsKey("traceId")) {
      props.put("traceId", CanvasUtil.generateTraceId());
    }

    CanvasUtil.setMapStringValueIfUnset(props, "sessionId", "DefaultCanvasSession_" + this.hashCode());
    CanvasUtil.setMapStringValueIfUnset(props, "canvasId", "canvas_" + this.hashCode());
    // Options must be parsed before innerLog, which reads traceId from them, and before
    // onPreCreate, which reads enableMemoryDump.
    canvasOptions = CanvasOptions.fromMap(props);
    innerLog("create:options="+ canvasOptions);
    onPreCreate(context);
    nativeViewProxy = new GCanvasNativeProxy(canvasOptions);
    nativeViewProxy.setCanvasHolder(this);
    asyncRender = canvasOptions.asyncRender;
    offscreen = canvasOptions.offscreen;
    // An offscreen canvas has no Surface, so it is treated as available right away, using the
    // option dimensions. listenerList already exists from onPreCreate, but vsyncScheduler is not
    // created until after this call.
    if (offscreen) {
      onSurfaceAvailable(null, canvasOptions.canvasWidth, canvasOptions.canvasHeight);
    }
    vsyncScheduler = new CanvasVsyncScheduler(this);
    vsyncScheduler.setSyncCanvasFrameVsync(canvasOptions.syncCanvasFrameVsync);


    // The value is cast directly, so a non-CanvasDataTrace object under this key throws
    // ClassCastException.
    if (props.containsKey("canvasDataTrace")) {
      canvasDataTrace = (CanvasDataTrace) props.get("canvasDataTrace");
    }
  }


  private void onPreCreate(Context context) {
    frameCount = 0;
    // Checked before load(), so coldStart is true only when this instance triggers the native
    // library load.
    boolean isSoLoaded = GCanvasJNI.isLoaded();
    startupInfo = new CanvasStartupInfo();
    startupInfo.recordCreate();
    startupInfo.setColdStart(!isSoLoaded);
    GCanvasJNI.load();
    startupInfo.recordInitSo();
    fpsInfo = new CanvasFpsInfo();
    memoryInfo = new CanvasMemoryInfo(context);
    if (canvasOptions.enableMemoryDump) {
      memoryInfo.recordCreate();
    }
    listenerList = new ArrayList<>();
    hasDestroy = false;
  }


  /**
   * Records the init timestamps and then takes the native-side costs from the dump string. If
   * deserialization yields null, those costs stay unset. A create trace is sent only when a
   * CanvasDataTrace is attached.
   */
  public void onCanvasInited() {
    if (canvasOptions.enableMemoryDump) {
      memoryInfo.recordInit();
    }
    startupInfo.recordInitCanvasContext();

    String canvasViewDumpInfoStr = dumpNativeCanvasViewInfo();
    CanvasViewDumpInfo nativeViewDumpInfo = CanvasViewDumpInfo.deserialize(canvasViewDumpInfoStr);
    if (nativeViewDumpInfo != null) {
      startupInfo.setInitCanvasContextCost(nativeViewDumpInfo.initCanvasCoreCost);
      startupInfo.setInitEGLCost(nativeViewDumpInfo.initEGLCost);
    }
    if (canvasDataTrace != null) {
      CanvasDumpInfo canvasDumpInfo = dumpCanvasInfo();
      canvasDataTrace.traceCreate(canvasDumpInfo);
    }
  }

  /**
   * Called after the surface becomes available.
   */
  public void onSurfaceAvailable(Surface st, int width, int height) {
    innerLog("onSurfaceAvailable:" + st + "," + width + ", " + height);
    // The surface is stored before the proxy and the listeners are told, so getSurface is non-null
    // while they react (except offscreen, where it is null).
    surface = st;
    nativeViewProxy.onSurfaceTextureAvailable(st);
    saveSurfaceSize(width, height);
    surfaceReady = true;
    dispatchSurfaceReady();
  }

  /**
   * Called after the surface is destroyed.
   */
  public boolean onSurfaceDestroyed(Surface st) {
    innerLog("onSurfaceDestroyed:" + st);
    handleSurfaceDestroy();
    return true;
  }

  /**
   * Called after the surface is resized.
   */
  @SuppressLint("DefaultLocale")
  public void onSurfaceSizeChanged(Surface st, int width, int height) {
    // Native code and listeners hear only about real size changes, but the new size is saved every
    // time. For example, going from 100x100 to 100x120 dispatches a change, while 100x100 to
    // 100x100 only re-saves the size.
    if (Math.abs(surfaceWidth - width) >= 1 || Math.abs(surfaceHeight - height) >= 1) {
      innerLog(String.format("onSurfaceSizeChanged:(%d,%d) to (%d,%d)", surfaceWidth, surfaceHeight, width, height));
      nativeViewProxy.onSurfaceTextureSizeChanged(width, height);
      dispatchSurfaceChanged(width, height);
    }
    saveSurfaceSize(width, height);
  }


  /**
   * Reached from both onSurfaceDestroyed and innerDestroy. The guard makes the second call a
   * no-op, so the start and end events come in matched pairs.
   */
  private void handleSurfaceDestroy() {
    if (!surfaceReady) {
      return;
    }
    dispatchSurfaceDestroyStart();
    nativeViewProxy.onSurfaceTextureDestroyed();
    if (surface != null) {
      surface = null;
    }
    surfaceReady = false;
    dispatchSurfaceDestroyEnd();
  }

  public void onCanvasSurfaceAvailable(CanvasCommonResult res) {

  }


  public void onCanvasSurfaceDestroyed(CanvasCommonResult res) {

  }


  public void onCanvasSurfaceSizeChanged(int width, int height, CanvasCommonResult res) {
  }

  /**
   * First call (frameCount 0): records that the first frame was received and starts the fps
   * counter. Second call (frameCount 1): updates fps and records that the first frame was
   * rendered. Every later call only updates fps.
   */
  public void onCanvasFrameUpdated() {
    if (frameCount <= 0) {
      startupInfo.recordReceiveFirstFrame();
      fpsInfo.startIfNot();
    } else {
      fpsInfo.update();
      if (frameCount == 1) {
        startupInfo.recordRenderFirstFrame();
      }
    }
    frameCount++;
  }

  /**
   * The memory trace is sent only when a CanvasDataTrace is attached and enableMemoryDump is on.
   */
  public void onCanvasDestroyed(CanvasCommonResult res) {
    if (canvasOptions.enableMemoryDump) {
      memoryInfo.recordAfterDestroy();
    }
    if (canvasDataTrace != null) {
      CanvasDumpInfo dumpInfo = dumpCanvasInfo();
      if (canvasOptions.enableMemoryDump) {
        canvasDataTrace.tracePerfMemory(dumpInfo.memoryInfo, dumpInfo);
      }
    }
  }

  /**
   * Builds a snapshot from the options, the frame count, the context type, the saved surface size
   * and the proxy's canvas size. The metric objects are assigned by reference, so later updates to
   * them show in an earlier dump. canvasStatus is always empty.
   */
  public CanvasDumpInfo dumpCanvasInfo() {

    CanvasDumpInfo canvasDumpInfo = new CanvasDumpInfo();
    canvasDumpInfo.canvasDesc = new CanvasDesc(canvasOptions);
    canvasDumpInfo.frameCount = frameCount;
    canvasDumpInfo.contextType = this.isWebGL ? "webgl" : "2d";
    String canvasStatus = "";

    int width = getCanvasWidth();
    int height = getCanvasHeight();


    canvasDumpInfo.canvasSize = new CanvasSize(surfaceWidth, surfaceHeight, width, height);
    canvasDumpInfo.canvasStatus = canvasStatus;
    canvasDumpInfo.startupInfo = startupInfo;
    canvasDumpInfo.fpsInfo = fpsInfo;
    canvasDumpInfo.memoryInfo = memoryInfo;
    return canvasDumpInfo;
  }

  private void saveSurfaceSize(int width, int height) {
    surfaceWidth = width;
    surfaceHeight = height;
  }

  /**
   * Notifies the primary listener first, then the list in insertion order. Null entries are
   * skipped because addListener accepts null.
   */
  private void dispatchSurfaceReady() {
    if (listener != null) {
      listener.onSurfaceAvailable();
    }
    for (GCanvasListener item : listenerList) {
      if (item != null) {
        item.onSurfaceAvailable();
      }
    }
  }

  private void dispatchSurfaceChanged(int width, int height) {
    if (listener != null) {
      listener.onSurfaceSizeChanged(width, height);
    }
    for (GCanvasListener item : listenerList) {
      if (item != null) {
        item.onSurfaceSizeChanged(width, height);
      }
    }
  }

  private void dispatchSurfaceDestroyStart() {
    if (listener != null) {
      listener.onSurfaceDestroyStart();
    }
    for (GCanvasListener item : listenerList) {
      if (item != null) {
        item.onSurfaceDestroyStart();
      }
    }
  }


  private void dispatchSurfaceDestroyEnd() {
    if (listener != null) {
      listener.onSurfaceDestroyed();
    }
    for (GCanvasListener item : listenerList) {
      if (item != null) {
        item.onSurfaceDestroyed();
      }
    }
  }


  /**
   * Returns whether the surface is ready
   *
   * @return whether the surface is ready
   */
  public boolean isReady() {
    return surfaceReady;
  }

  public void notifyFrameUpdate() {
    if (listener != null) {
      listener.onFrameUpdated();
    }
    for (GCanvasListener item : listenerList) {
      if (item != null) {
        item.onFrameUpdated();
      }
    }
  }

  public Surface getSurface() {
    return surface;
  }

  public Object getSurfaceLock() {
    return surfaceLock;
  }

  /** 设置 Canvas 监听器 */
  public void setListener(GCanvasListener listener) {
    // Replays onSurfaceAvailable when the surface is already ready, so a late listener does not
    // miss it.
    this.listener = listener;
    if (surfaceReady && listener != null) {
      listener.onSurfaceAvailable();
    }
  }

  /**
   * The list allows duplicates, so adding the same listener twice notifies it twice.
   */
  public void addListener(GCanvasListener listener) {
    listenerList.add(listener);
    if (surfaceReady && listener != null) {
      listener.onSurfaceAvailable();
    }
  }

  public void addRenderListener(CanvasRenderListener listener) {
    nativeViewProxy.addRenderListener(listener);
  }

  /**
   * remove drops only the first matching entry. Null entries cannot be removed here and stay until
   * innerDestroy clears the list.
   */
  public void removeListener(GCanvasListener listener) {
    if (listener == null) {
      return;
    }
    listenerList.remove(listener);
  }

  public void removeRenderListener(CanvasRenderListener listener) {
    nativeViewProxy.removeRenderListener(listener);
  }

  public void destroy() {
    // Teardown runs inside the Runnable handed to CanvasUtil.runOnUiThread, not directly in this
    // call.
    CanvasUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        innerDestroy();
      }
    });
  }

  public int getCanvasWidth() {
    return nativeViewProxy.getCanvasWidth();
  }

  public int getCanvasHeight() {
    return nativeViewProxy.getCanvasHeight();
  }


  public void useCanvasContextType(boolean webgl) {
    // Only the first context type choice takes effect, and the startup timing starts with that
    // choice.
    if (hasSetCanvasContextType()) {
      return;
    }
    startupInfo.recordInitCanvasContextStart();
    isWebGL = webgl;
    nativeViewProxy.useCanvasContextTypeIfNot(webgl);
  }


  public void bindImage(String imagePath, Bitmap image) {
    nativeViewProxy.bindImage(imagePath, image);
  }

  public void bindImages(Map<String, Bitmap> images) {
    nativeViewProxy.bindImages(images);
  }

  public void preloadImages(Map<String, Bitmap> images) {
    nativeViewProxy.preloadImages(getCanvasSessionId(), images);
  }

  public void setCanvasWidth(int width) {
    nativeViewProxy.setCanvasWidth(width);
  }

  public void setCanvasHeight(int height) {
    nativeViewProxy.setCanvasHeight(height);
  }

  public void setCanvasDimension(int width, int height) {
    nativeViewProxy.setCanvasDimension(width, height);
  }

  public void postSetCanvasDimension(int width, int height) {
    nativeViewProxy.postSetCanvasDimension(width, height);
  }


  public void runAnimationFrameCallback(long deltaTime) {
    // Guarded because the proxy is dereferenced here without relying on construction having
    // completed.
    if (nativeViewProxy != null) {
      nativeViewProxy.runCanvasAnimationFrame(deltaTime);
    }
  }

  private boolean isValid() {
    return this.offscreen || (surface != null);
  }

  /**
   * Returns the scheduler's id, which cancelAnimationFrame later takes back.
   */
  public int requestAnimationFrame(long callbackId) {
    return vsyncScheduler.requestAnimationFrame(callbackId);
  }


  public void cancelAnimationFrame(int callbackId) {
    vsyncScheduler.cancelAnimationFrame(callbackId);
  }

  /**
   * glFlush is passed to innerExecCommands as its immediate argument.
   */
  public void execCommands(String commands, boolean glFlush, CanvasDrawFrameCallback callback) {
    innerExecCommands(commands, glFlush, false, callback);
  }

  public void execCommandsAndSwap(String commands) {
    execCommandsAndSwap(commands, false);
  }

  public void execCommandsAndSwap(String commands, boolean glFlush) {
    execCommandsAndSwap(commands, glFlush, null);
  }


  public void execCommandsAndSwap(String commands, boolean glFlush, CanvasDrawFrameCallback callback) {
    innerExecCommands(commands, glFlush, true, callback);
  }




  public void flushCommands() {
    nativeViewProxy.flushCommands();
  }

  /**
   * Swaps by executing an empty command string, without a flush.
   */
  public void swapBuffer() {
    execCommandsAndSwap("");
  }


  public String getLastFrameCommands() {
    return nativeViewProxy.getLastFrameCommands();
  }

  public GCanvasTextureView getCanvasView() {
    return onscreenCanvasRef != null ? onscreenCanvasRef.get() : null;
  }

  public String getCanvasId() {
    return canvasOptions.canvasId;
  }

  public String getTraceId() {
    return canvasOptions.traceId;
  }

  public String getCanvasIdPrefix() {
    return canvasOptions.canvasIdPrefix;
  }

  public String getCanvasSessionId() {
    return canvasOptions.canvasSessionId;
  }

  public GCanvas2DContext getCanvas2DContext() {
    return nativeViewProxy.getCanvas2DContext();
  }

  public CanvasOptions getCanvasOptions() {
    return canvasOptions;
  }


  public boolean isAsyncRender() {
    return asyncRender;
  }

  public boolean isOffscreen() {
    return offscreen;
  }

  public boolean isCanvasContextSet() {
    return nativeViewProxy.isCanvasContextSet();
  }

  public boolean hasSetCanvasContextType() {
    return nativeViewProxy.hasSetCanvasContextType();
  }

  /**
   * 内部渲染逻辑
   */
  private void innerExecCommands(String commands, boolean immediate, boolean isSwap, CanvasDrawFrameCallback callback) {
    CanvasDrawFrameResult result = null;
    // Only the native call is done under surfaceLock. The callback runs after the lock is released
    // and gets whatever result the proxy returned.
    synchronized (surfaceLock) {
      if (isSwap) {
        result = nativeViewProxy.execCommandsAndSwap(commands, immediate);
      } else {
        result = nativeViewProxy.execCommands(commands, immediate);
      }
    }
    onDrawFrameFinish(result, callback);
  }



  /**
   * The order of steps matters. isWebGL is read from the proxy before the proxy is destroyed, so
   * the final dump reports the real context type. Surface teardown runs while the listeners are
   * still registered, so they receive the destroy events before being cleared. fpsInfo is stopped
   * first and reset last, so the fps trace sees the final values.
   */
  private void innerDestroy() {
    if (hasDestroy) {
      innerLog("destroy:skip, has destroyed");
      return;
    }
    innerLog("destroy");
    if (nativeViewProxy != null) {
      isWebGL = nativeViewProxy.isWebgl();
    }
    hasDestroy = true;
    if (canvasOptions.enableMemoryDump) {
      memoryInfo.recordBeforeDestroy();
    }
    fpsInfo.stop();
    handleSurfaceDestroy();
    if (nativeViewProxy != null) {
      nativeViewProxy.destroy();
    }
    listener = null;

    if (listenerList != null) {
      listenerList.clear();
    }
    vsyncScheduler.dispose();
    if (canvasDataTrace != null) {
      CanvasDumpInfo canvasDumpInfo = dumpCanvasInfo();
      canvasDataTrace.tracePerfStarup(canvasDumpInfo.startupInfo, canvasDumpInfo);
      canvasDataTrace.tracePerfFps(canvasDumpInfo.fpsInfo, canvasDumpInfo);
    }
    fpsInfo.reset();
  }



  public String toDataURL() {
    return "";
  }

  private void onDrawFrameFinish(CanvasDrawFrameResult result, CanvasDrawFrameCallback callback) {
    if (callback != null) {
      callback.onDrawFrameFinished(result);
    }
  }

  public void setCanvasDataTrace(CanvasDataTrace canvasDataTrace) {
    this.canvasDataTrace = canvasDataTrace;
  }


  public String dumpNativeCanvasViewInfo() {
    return nativeViewProxy.dumpNativeCanvasInfo();
  }


  public void setOnscreenViewWeakRef(GCanvasTextureView surfaceTexture) {
    this.onscreenCanvasRef = new WeakReference<>(surfaceTexture);
  }


  private void innerLog(String log) {
    CLog.i(String.format("GCanvasObject(%s) %s", getTraceId(), log));
  }

  public void setRenderListener(CanvasRenderListener listener) {
    nativeViewProxy.setRenderListener(listener);
  }

  public void setRenderThreadProxy(RenderThreadProxy proxy) {
    nativeViewProxy.setRenderThreadProxy(proxy);
  }

  /**
   * Falls back to destroy() when the object is collected. Exceptions are swallowed, while other
   * Throwables are rethrown after super.finalize runs.
   */
  @Override
  protected void finalize(){
    try {
      innerLog("finalize");
      destroy();
    } catch(Exception e) {
      // NOP
    } catch(Throwable e) {
      try {
        super.finalize();
      } catch(Throwable t) {
        // NOP
      }
      throw e;
    }
    try {
      super.finalize();
    } catch(Throwable e) {
      // NOP
    }
  }
}
