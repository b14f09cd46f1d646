/*
 * Wraps a native canvas view that is reached through a long handle: the constructor creates the
 * view from the canvas options, registers a weakly held inner listener with it, and builds a 2D
 * context that buffers drawing commands. Callers send command strings, size changes, surface
 * events and bitmaps down through static native methods. Native render callbacks come back through
 * the inner listener and are fanned out under one lock, first to the single external listener and
 * then to the added ones. Destruction is posted to the UI thread and sets the handle to 0, after
 * which most methods return early or return empty defaults.
 */
package com.taobao.gcanvas.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;

import com.alibaba.mobile.canvas.log.CLog;
import com.alibaba.mobile.canvas.misc.CanvasOptions;
import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.canvas.view.CanvasCommonResult;
import com.alibaba.mobile.canvas.view.CanvasDrawFrameResult;
import com.alibaba.mobile.canvas.view.CanvasRenderListener;
import com.taobao.gcanvas.misc.CanvasImageResource;
import com.taobao.gcanvas.misc.CanvasSessionResourceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 封装各个接口对应的本地方法
 */
public class GCanvasNativeProxy {

    /**
     * 本地视图句柄
     */
    private long mNativeViewHandle = 0;
    /**
     * 外部设置的渲染监听对象，若存在会同步调用
     */
    private CanvasRenderListener renderListener;
    /**
     * 附加的渲染监听对象列表
     */
    private List<CanvasRenderListener> renderListeners;
    /**
     * 2D上画布操作上下文
     */
    private GCanvas2DContext mCanvas2DContext;
    /**
     * 上一帧指令集
     */
    private String lastFrameCommands;

    /**
     * Guards renderListener and renderListeners, so that the dispatch methods and add/remove never
     * iterate the list while another thread changes it.
     */
    private final Object lock = new Object();

    /**
     * The native view is created first because initInnerRenderListener checks the handle. If
     * creation returns 0, no native listener is registered, but the 2D context is still built.
     */
    GCanvasNativeProxy(CanvasOptions canvasOptions) {
        mNativeViewHandle = nCreateNativeView(CanvasOptions.toStringArray(canvasOptions));
        initInnerRenderListener();
        mCanvas2DContext = new GCanvas2DContext(this);
    }

    /**
     * The list is created before the native listener is registered, so a dispatch that arrives at
     * once iterates an empty list rather than null.
     */
    private void initInnerRenderListener() {
        renderListeners = new ArrayList<>();
        if (mNativeViewHandle != 0) {
            nSetRenderListener(mNativeViewHandle, new InnerRenderListener(this));
        }
    }

    /**
     * Does not check the handle itself; the public bindImage overloads check it first.
     * bindImage(String, Bitmap) counts an empty returned string as failure.
     */
    private String innerBindImage(String imageName, Bitmap image) {
        return nBindImage(mNativeViewHandle, imageName, image);
    }

    /**
     * The context is detached before the native view is freed, and the handle is zeroed only after
     * nDestroyNativeView returns. Exceptions are logged and swallowed, so if a step throws, the
     * handle keeps its old value.
     */
    private void innerDestroy() {
        try {
            if (mNativeViewHandle == 0) {
                return;
            }
            CLog.i("GCanvasNativeProxy destroy:" + toString());
            mCanvas2DContext.detach();
            nDestroyNativeView(mNativeViewHandle);
            mNativeViewHandle = 0;
            lastFrameCommands = "";
        } catch (Exception e) {
            CLog.w("GCanvas", e);
        }
    }

    /**
     * Shorthand that always uses the non-sync path.
     */
    private CanvasDrawFrameResult internalExecCommands(String commandStr, boolean swapFrame) {
        return internalExecCommands(commandStr, false, swapFrame);
    }

    /**
     * A null or empty commandStr is replaced by the commands buffered in the 2D context, which is
     * how flushCommands sends pending drawing calls. The string is stored before the native call,
     * so getLastFrameCommands returns what was sent even when drawing fails.
     */
    private CanvasDrawFrameResult internalExecCommands(String commandStr, boolean sync, boolean swapFrame) {
        if (mNativeViewHandle == 0) {
            return CanvasDrawFrameResult.makeInvalidGCanvas();
        }
        if (TextUtils.isEmpty(commandStr)) {
            commandStr = mCanvas2DContext.getAndFlushCommand();
        }
        this.lastFrameCommands = commandStr;
        return CanvasDrawFrameResult.fromDrawResult(nExecCanvasCommands(mNativeViewHandle, commandStr, sync, swapFrame));
    }

    /**
     * 更新canvas尺寸
     */
    private void updateCanvasDimension(int w, int h) {
        // setCanvasWidth and setCanvasHeight pass -1 for the side they do not set, and that value
        // reaches the native call unchanged.
        if (mNativeViewHandle == 0) {
            return;
        }
        nSetCanvasDimension(mNativeViewHandle, w, h);
    }

    /**
     * 在UI线程销毁本地画布
     */
    void destroy() {
        // Destruction is queued on the UI thread, so the handle stays nonzero until the runnable
        // runs, and calls made in between still reach the native view.
        CanvasUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                innerDestroy();
            }
        });
    }

    /**
     * Called for the native destroyed event. After notifying, it empties the added listeners and
     * drops the external one, so later events reach only listeners registered afterwards.
     */
    void dispatchCanvasDestroyed(CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasDestroyed(result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasDestroyed(result);
            }
            renderListeners.clear();
        }
        renderListener = null;
    }

    /**
     * Callbacks run while the lock is held, so a listener must not add or remove listeners from
     * inside a callback: the change would alter the list during the for-each loop.
     */
    void dispatchCanvasInit(CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasInit(result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasInit(result);
            }
        }
    }

    void dispatchFrameUpdate(CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasFrameUpdate(result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasFrameUpdate(result);
            }
        }
    }

    void dispatchCanvasSurfaceAvailable(CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasSurfaceAvailable(result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasSurfaceAvailable(result);
            }
        }
    }

    void dispatchCanvasSurfaceSizeChanged(int width, int height, CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasSurfaceSizeChanged(width, height, result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasSurfaceSizeChanged(width, height, result);
            }
        }
    }

    void dispatchCanvasSurfaceDestroyed(CanvasCommonResult result) {
        synchronized (lock) {
            if (renderListener != null) {
                renderListener.onCanvasSurfaceDestroyed(result);
            }
            for (CanvasRenderListener innerListener : renderListeners) {
                innerListener.onCanvasSurfaceDestroyed(result);
            }
        }
    }

    /**
     * Runs the commands without swapping the frame.
     */
    public CanvasDrawFrameResult execCommands(String commandStr, boolean sync) {
        return internalExecCommands(commandStr, sync, false);
    }

    public CanvasDrawFrameResult execCommandsAndSwap(String commandStr, boolean sync) {
        return internalExecCommands(commandStr, sync, true);
    }

    /**
     * Defaults sync to false.
     */
    public CanvasDrawFrameResult execCommandsAndSwap(String commandStr) {
        return execCommandsAndSwap(commandStr, false);
    }

    /**
     * Returns "" once the view is destroyed or was never created.
     */
    public String dumpNativeCanvasInfo() {
        if (mNativeViewHandle == 0) {
            return "";
        }
        return nDumpInfo(mNativeViewHandle);
    }

    /**
     * The empty string makes internalExecCommands pull the buffered context commands. The call is
     * non-sync, does not swap, and discards the result.
     */
    public void flushCommands() {
        internalExecCommands("", false);
    }

    /**
     * A null listener is ignored.
     */
    public void removeRenderListener(CanvasRenderListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            renderListeners.remove(listener);
        }
    }

    /**
     * Duplicates are skipped by an equals-based contains check, so a listener added twice is
     * notified once per event.
     */
    public void addRenderListener(CanvasRenderListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            if (!renderListeners.contains(listener)) {
                renderListeners.add(listener);
            }
        }
    }

    /**
     * 获取用于和canvas交互的2D context
     */
    public GCanvas2DContext getCanvas2DContext() {
        return mCanvas2DContext;
    }

    /**
     * 获取对应本地画布宽度
     */
    public int getCanvasWidth() {
        // Returns 0 when there is no native view.
        if (mNativeViewHandle == 0) {
            return 0;
        }
        return nGetCanvasWidth(mNativeViewHandle);
    }

    /**
     * 设置画布宽度
     */
    public void setCanvasWidth(int width) {
        // -1 stands for the height, which this call does not set.
        updateCanvasDimension(width, -1);
    }

    /**
     * 获取对应本地画布高度
     */
    public int getCanvasHeight() {
        if (mNativeViewHandle == 0) {
            return 0;
        }
        return nGetCanvasHeight(mNativeViewHandle);
    }

    /**
     * 设置画布高度
     */
    public void setCanvasHeight(int height) {
        updateCanvasDimension(-1, height);
    }

    /**
     * 设置画布宽高
     */
    public void setCanvasDimension(int width, int height) {
        updateCanvasDimension(width, height);
    }

    /**
     * Goes through a separate native entry point from setCanvasDimension, and is skipped when
     * there is no handle.
     */
    public void postSetCanvasDimension(int width, int height) {
        if (mNativeViewHandle == 0) {
            return;
        }
        nPostSetCanvasDimension(mNativeViewHandle, width, height);
    }

    /**
     * 设置GCanvas view到本地
     */
    public void setCanvasHolder(GCanvasObject object) {
        // The object is wrapped in a new GCanvasObjectHolder before it is handed to the native
        // side.
        if (mNativeViewHandle == 0) {
            return;
        }
        nSetCanvasHolder(mNativeViewHandle, new GCanvasObjectHolder(object));
    }

    /**
     * 设置当前渲染上下文类型
     */
    void useCanvasContextTypeIfNot(boolean useWebGL) {
        if (mNativeViewHandle == 0) {
            return;
        }
        nSetCanvasContextType(mNativeViewHandle, useWebGL);
    }

    boolean hasSetCanvasContextType() {
        if (mNativeViewHandle == 0) {
            return false;
        }
        return nHasSetCanvasContextType(mNativeViewHandle);
    }

    /**
     * 是否是使用webgl
     */
    public boolean isWebgl() {
        // Unlike the getters above, this passes the handle to native even when it is 0.
        return nIsWebgl(mNativeViewHandle);
    }

    /**
     * 已设置上下文环境(2D/WEBGL)
     */
    public boolean isCanvasContextSet() {
        return nIsCanvasContextTypeSet(mNativeViewHandle);
    }

    /**
     * 设置画布渲染监听
     */
    public void setRenderListener(CanvasRenderListener listener) {
        // Replaces any previous external listener. Passing null removes it, and the list of added
        // listeners is left as it is.
        synchronized (lock) {
            renderListener = listener;
        }
    }

    /**
     * 重要，渲染线程代理设置
     */
    public void setRenderThreadProxy(RenderThreadProxy renderThreadProxy) {
        if (mNativeViewHandle == 0) {
            return;
        }
        nSetRenderThreadProxy(mNativeViewHandle, renderThreadProxy);
    }

    /**
     * The three surface methods forward texture lifecycle events to the native view, and each does
     * nothing once the handle is 0.
     */
    void onSurfaceTextureAvailable(Surface surface) {
        if (mNativeViewHandle == 0) {
            return;
        }
        nSurfaceCreated(mNativeViewHandle, surface);
    }

    void onSurfaceTextureSizeChanged(int width, int height) {
        if (mNativeViewHandle == 0) {
            return;
        }
        nSurfaceChanged(mNativeViewHandle, width, height);
    }

    void onSurfaceTextureDestroyed() {
        if (mNativeViewHandle == 0) {
            return;
        }
        nSurfaceDestroyed(mNativeViewHandle);
    }

    public String getLastFrameCommands() {
        return lastFrameCommands;
    }

    /**
     * 通知本地执行一帧动画
     */
    void runCanvasAnimationFrame(long nowNano) {
        // The handle is passed without a zero check, as in isWebgl.
        nRunCanvasAnimationFrame(mNativeViewHandle, nowNano);
    }

    long getNativeHandle() {
        return mNativeViewHandle;
    }

    /**
     * Binds the bitmap with an empty key and returns whatever string the native side gives back.
     * It returns "" when there is no view or the bitmap is null.
     */
    public String bindImage(final Bitmap image) {
        if (mNativeViewHandle == 0) {
            return "";
        }
        if (image == null) {
            return "";
        }
        return innerBindImage("", image);
    }

    /**
     * Success means the native side returned a non-empty string. The arguments are checked before
     * the handle, so an empty cacheId returns false even on a live view.
     */
    public boolean bindImage(String cacheId, Bitmap image) {
        if (TextUtils.isEmpty(cacheId) || image == null) {
            return false;
        }
        if (mNativeViewHandle == 0) {
            return false;
        }
        return !TextUtils.isEmpty(innerBindImage(cacheId, image));
    }

    /**
     * Each entry goes through bindImage(String, Bitmap), so entries with empty keys or null
     * bitmaps are skipped silently, and per-image results are discarded.
     */
    void bindImages(Map<String, Bitmap> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        for (String key : images.keySet()) {
            bindImage(key, images.get(key));
        }
    }

    /**
     * Does not touch the native view. It wraps each entry as a CanvasImageResource, keeping null
     * bitmaps, and stores the list under sessionKey in CanvasSessionResourceHelper.
     */
    void preloadImages(String sessionKey, Map<String, Bitmap> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        List<CanvasImageResource> imageResources = new ArrayList<>();
        for (String key : images.keySet()) {
            Bitmap image = images.get(key);
            imageResources.add(new CanvasImageResource(key, image));
        }
        CanvasSessionResourceHelper.putImages(sessionKey, imageResources);
    }

    /*******************************************************************
     * native
     *******************************************************************/
    private static native long nCreateNativeView(String[] optionsArr);

    private static native void nDestroyNativeView(long nativeViewHandle);

    private static native void nSetCanvasDimension(long nativeViewHandle, int width, int height);

    private static native void nPostSetCanvasDimension(long nativeViewHandle, int width, int height);

    private static native int nGetCanvasWidth(long nativeViewHandle);

    private static native int nGetCanvasHeight(long nativeViewHandle);

    private static native void nSetCanvasHolder(long nativeViewHandle, GCanvasObjectHolder gCanvasObjectHolder);

    private static native void nSetCanvasContextType(long nativeViewHandle, boolean isWebgl);

    private static native boolean nHasSetCanvasContextType(long nativeViewHandle);

    private static native boolean nIsCanvasContextTypeSet(long nativeViewHandle);

    private static native boolean nIsWebgl(long nativeViewHandle);

    private static native void nSetRenderListener(long nativeViewHandle, CanvasRenderListener renderListener);

    private static native void nSetRenderThreadProxy(long nativeViewHandle, RenderThreadProxy renderThreadProxy);

    private static native void nSurfaceCreated(long nativeViewHandle, Surface surface);

    private static native void nSurfaceChanged(long nativeViewHandle, int width, int height);

    private static native void nSurfaceDestroyed(long nativeViewHandle);

    private static native String nExecCanvasCommands(long nativeViewHandle, String commands, boolean jniSync, boolean
            swapFrame);

    private static native String nDumpInfo(long nativeViewHandle);

    private static native void nRunCanvasAnimationFrame(long nativeViewHandle, long nowNano);

    private static native String nBindImage(long nativeViewHandle, String optionKey, Bitmap image);

    /**
     * The native side holds this listener. Because it keeps only a weak reference, the proxy can
     * still be collected, and each callback forwards only while the proxy is reachable.
     */
    private static class InnerRenderListener extends CanvasRenderListener {
        private WeakReference<GCanvasNativeProxy> ref;

        public InnerRenderListener(GCanvasNativeProxy canvasNativeProxy) {
            ref = new WeakReference<>(canvasNativeProxy);
        }

        @Override
        public void onCanvasDestroyed(CanvasCommonResult canvasCommonResult) {
            // The destroyed event ends the chain: the reference is cleared and nulled, so any
            // later callback fails the null check and is dropped, even if the proxy is still
            // alive.
            if (ref != null) {
                if (ref.get() != null) {
                    ref.get().dispatchCanvasDestroyed(canvasCommonResult);
                }
                ref.clear();
                ref = null;
            }
        }

        @Override
        public void onCanvasInit(CanvasCommonResult canvasCommonResult) {
            if (ref != null && ref.get() != null) {
                ref.get().dispatchCanvasInit(canvasCommonResult);
            }
        }

        @Override
        public void onCanvasFrameUpdate(CanvasCommonResult canvasCommonResult) {
            if (ref != null && ref.get() != null) {
                ref.get().dispatchFrameUpdate(canvasCommonResult);
            }
        }

        @Override
        public void onCanvasSurfaceAvailable(CanvasCommonResult canvasCommonResult) {
            if (ref != null && ref.get() != null) {
                ref.get().dispatchCanvasSurfaceAvailable(canvasCommonResult);
            }
        }

        @Override
        public void onCanvasSurfaceSizeChanged(int width, int height, CanvasCommonResult canvasCommonResult) {
            if (ref != null && ref.get() != null) {
                ref.get().dispatchCanvasSurfaceSizeChanged(width, height, canvasCommonResult);
            }
        }

        @Override
        public void onCanvasSurfaceDestroyed(CanvasCommonResult canvasCommonResult) {
            if (ref != null && ref.get() != null) {
                ref.get().dispatchCanvasSurfaceDestroyed(canvasCommonResult);
            }
        }
    }

}
