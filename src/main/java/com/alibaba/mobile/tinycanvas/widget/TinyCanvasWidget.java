/*
 * Hosts a canvas inside a FrameLayout, builds a GCanvas drawing object and backend for it, runs
 * canvas requests from JS on a render thread, and sends results and touch events back through a JS
 * channel and a listener. The usual order is: the constructor sets up fields; createView stores
 * the env and builds the container; updateCanvas applies params, binding touch and creating the
 * canvas with a texture or surface child view; handleCanvasMessage attaches the render thread on
 * the first message, then runs or buffers each request until the canvas context type is set. Each
 * request posts work to the render thread, which sends a CanvasCall to the backend, and the
 * callback formats a JSONObject for the JS channel. bufferedDrawCalls is guarded by lock, and the
 * volatile flags are read from both the UI and render threads. dispose releases touch, the backend
 * and the render thread.
 */
package com.alibaba.mobile.tinycanvas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.canvas.misc.CanvasDataTrace;
import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.canvas.thread.CanvasRenderThreadManager;
import com.alibaba.mobile.canvas.thread.CanvasRenderThreadWrap;
import com.alibaba.mobile.canvas.view.CanvasCommonResult;
import com.alibaba.mobile.canvas.view.CanvasRenderListener;
import com.alibaba.mobile.tinycanvas.backend.CanvasBackend;
import com.alibaba.mobile.tinycanvas.backend.CanvasCall;
import com.alibaba.mobile.tinycanvas.backend.GCanvasBackend;
import com.alibaba.mobile.tinycanvas.backend.GCanvasBackendParams;
import com.alibaba.mobile.tinycanvas.misc.BaseJsChannel;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.util.TinyCanvasUtil;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.mobile.tinycanvas.util.TinyTraceUtil;
import com.alibaba.mobile.tinycanvas.view.ExternalSurfaceCanvasView;
import com.alibaba.mobile.tinycanvas.view.WebEventProducer;
import com.taobao.gcanvas.view.GCanvasListener;
import com.taobao.gcanvas.view.GCanvasObject;
import com.taobao.gcanvas.view.GCanvasTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Canvas 部件</p>
 */
public class TinyCanvasWidget {

    //视图相关
    private FrameLayout containerView;

    //事件生成器
    private WebEventProducer touchProducer;
    /**
     * Set only from the result of a bind attempt and cleared by unbindTouchEvent; while true,
     * bindTouchEvent2 returns early, so repeated calls from every canvas message do not bind
     * twice.
     */
    private volatile boolean touchBound;

    //画布参数
    TinyCanvasWidgetParams params;

    //记录canvasView的宽度和高度
    private int width;
    /**
     * Stored by createView; in the code shown it is read only by the size trace written when
     * initCanvas fails.
     */
    private int height;
    /**
     * Context passed to the constructor; used for the container, the child views, the touch
     * producer, the density query and the choice of render-thread key.
     */
    private Context context;

    //适配器
    volatile GCanvasBackend backend;

    //绘画线程
    volatile CanvasRenderThreadWrap renderThread;
    /**
     * Built once in initFields from hashCode and the current time, for example "123_456"; it is
     * passed to both attach and detach on the render thread manager so the two calls match.
     */
    private String renderSessionId;

    //小程序环境数据
    private TinyAppEnv appEnv;

    //状态
    private boolean disposed;

    //JS通道
    private BaseJsChannel jsChannel;

    //缓冲绘制指令，待画布初始化后回放
    private List<Runnable> bufferedDrawCalls;
    //surface模式下在主线程运行的任务
    private List<Runnable> pendingTasks;

    //首次收到Canvas消息
    private volatile boolean drawStarted = false;

    //首次应用参数
    private volatile boolean paramsApplied = false;

    //surface可用
    private volatile boolean surfaceAvailable = false;

    //缓冲指令同步锁
    private final Object lock = new Object();

    //Trace相关数据
    private int drawLogLimit = 2;
    /**
     * Counts draws with non-null data so that only the first drawLogLimit of them are logged;
     * reset to zero by resetFields.
     */
    private int drawCount = 0;
    /**
     * Set by draw and read by applyParams to measure the time since the last draw; zero means no
     * draw since the last reset.
     */
    private long lastDrawTimestamp = 0L;
    /**
     * Put into the canvas options only when initCanvas runs, so it has to be set before the first
     * params are applied.
     */
    private CanvasDataTrace dataTrace;

    //监听器
    TinyCanvasListener listener;

    //两种渲染场景：web、cube
    volatile boolean cubeMode;
    /**
     * Child view created by initCanvas; it stays null for offscreen canvases or when initCanvas
     * fails.
     */
    private View canvasView;

    /**
     * 生成并应用点击事件同步
     * 包括首次以及更新同步模式
     */
    private void bindTouchEvent2(final boolean directTouch, boolean changed, List<String> cubeTouchWhiteList) {
        // directTouch is the interaction flag from params and is passed straight to the producer;
        // when changed is true, the old binding is dropped first so the new flag can take effect.
        final View view = getContainerView();
        if (view == null) {
            return;
        }
        // unbindTouchEvent also discards the producer, so the rebind below creates a fresh one.
        if (changed) {
            unbindTouchEvent();
        }
        // Already bound with the current settings, so nothing to do.
        if (touchBound) {
            return;
        }
        if (cubeMode) {
            // In cube mode touch is only bound with a non-empty whitelist; touchBound stays false,
            // so a later call that has a list can still bind.
            if (cubeTouchWhiteList == null || cubeTouchWhiteList.isEmpty()) {
                return;
            }
        }
        if (touchProducer == null) {
            touchProducer = createTouchProducer();
        }
        boolean bindResult;
        if (cubeMode) {
            touchProducer.setWhiteList(cubeTouchWhiteList);
            bindResult = touchProducer.bindFiltered(view, directTouch);
            logDebug("bindTouchEvent(cube): result=" + bindResult);
        } else {
            bindResult = touchProducer.bindTouch(view, directTouch);
            logDebug("bindTouchEvent(web): mixRender=" + TinyCanvasUtil.isParentFrameLayout(view) + ",bindResult=" + bindResult);
        }
        // A failed bind leaves touchBound false, so the next canvas message tries again through
        // bindTouchEventIfNeeded.
        touchBound = bindResult;
    }

    /**
     * 解绑touch事件
     */
    private void unbindTouchEvent() {
        // With no container it returns without clearing touchBound.
        final View view = getContainerView();
        if (view == null) {
            return;
        }
        if (touchProducer != null) {
            touchProducer.unbindTouch(view);
            touchProducer = null;
        }
        touchBound = false;
    }

    private View getContainerView() {
        // Both branches give the field's own value, so this returns containerView as is.
        return containerView == null ? null : containerView;
    }


    /**
     * 初始化Canvas
     */
    private void initCanvas(TinyCanvasWidgetParams params) {
        // Runs at most once per backend; createView sets backend back to null, which lets a later
        // applyParams build a new canvas.
        if (backend != null) {
            return;
        }
        final String appId = getAppId();
        final String canvasDomId = params.getCanvasDomId();
        try {
            final String sessionId = params.getSessionId();
            final String canvasId = params.getCanvasId();
            final TinyCanvasFeature feature = params.getFeature();
            params.isHeadless();
            // The MSAA feature flag is passed to the canvas as enableMsaa.
            final boolean useCanvasContext = feature.isMsaaEnabled();
            // Surface mode (true) or texture mode (false) decides which child view is created and
            // whether a background color is passed to the canvas.
            final boolean notifySurfaceUpdate = isNotifySurfaceUpdate();
            // Empty parts are replaced by fixed names, for example appId "a", an empty page path
            // and canvasId "c1" give "a,TinyPathPath,c1".
            String canvasBizId = buildCanvasBizId(appId, getPagePath(), canvasId);
            String extraInfo = buildExtraInfo(canvasBizId, params.getWidth(), params.getHeight());
            Map<String, Object> canvasOptions = new HashMap<>();
            canvasOptions.put("sessionId", sessionId);
            canvasOptions.put("canvasId", canvasId);
            canvasOptions.put("extraInfo", extraInfo);
            canvasOptions.put("asyncRender", false);
            canvasOptions.put("isOffscreen", params.isOffscreen());
            canvasOptions.put("canvasWidth", params.getWidth());
            canvasOptions.put("canvasHeight", params.getHeight());
            canvasOptions.put("preserveBackBuffer", feature.isPreserveBackBuffer());
            canvasOptions.put("enableMsaa", useCanvasContext);
            canvasOptions.put("canvasIdPrefix", appEnv.getPlatform());
            canvasOptions.put("notifySurfaceUpdate", notifySurfaceUpdate);
            canvasOptions.put("canvasDataTrace", dataTrace);
            if (notifySurfaceUpdate) {
                // Only surface mode passes the background to the canvas; in texture web mode
                // applyParams colors the container instead.
                canvasOptions.put("backgroundColor", TinyCanvasUtil.parseColor(params.getBackgroundColor(), true));
            }
            canvasOptions.put("devicePixelRatio", CanvasUtil.queryDeviceDensity(context));
            //记录scene
            canvasOptions.put("renderScene", cubeMode ? "cube" : "web");
            canvasOptions.put("canvasBizId", canvasBizId);
            //textureView开关
            canvasOptions.put("enableTextureViewCanvasUpdate", feature.enableTextureViewCanvasUpdate);
            canvasOptions.put("postInvalidateAfterLayerUpdate", feature.postInvalidateAfterLayerUpdate);
            canvasOptions.put("syncCanvasFameVsync", feature.syncCanvasFameVsync);
            //构建canvas
            GCanvasObject canvasGroup = new GCanvasObject(containerView.getContext(), canvasOptions);
            //监听
            setCanvasListeners(canvasGroup);
            //创建画布视图
            View canvasChild = null;
            //Surface模式
            if (notifySurfaceUpdate) {
                canvasChild = createExternalSurfaceView(containerView, canvasGroup);
            } else {
                //Texture模式
                //离屏画布不创建视图
                if (!params.isOffscreen()) {
                    // Offscreen canvases get no view, so the backend below is built with a null
                    // view.
                    canvasChild = createTextureView(containerView, canvasGroup);
                }
            }
            //保存视图
            canvasView = canvasChild;
            //创建适配器
            GCanvasBackendParams backendParams = new GCanvasBackendParams();
            backendParams.view = canvasChild;
            backendParams.canvasObject = canvasGroup;
            backendParams.appId = appId;
            backendParams.canvasDomId = canvasDomId;
            backendParams.cubeMode = cubeMode;
            //创建适配器
            backend = new GCanvasBackend(backendParams);
            backend.setListener(new GCanvasBackend.Listener() {
                @Override
                public void onCanvasStatus(String appId, boolean notifySurfaceUpdate) {
                    if (listener != null) {
                        listener.onCanvasStatus(appId, notifySurfaceUpdate);
                    }
                }

                @Override
                public void onCanvasWarning(String bizId, boolean headless) {
                    if (listener != null) {
                        listener.onCanvasWarning(bizId, headless);
                    }
                }
            });
            //surface模式下运行pending任务
            if (notifySurfaceUpdate) {
                // Runs the queued main-thread tasks once the surface-mode canvas exists.
                runPendingTasks();
            }
        } catch (Exception e) {
            // On failure backend stays null, so requests are skipped and a later applyParams tries
            // initCanvas again; the size recorded by createView is traced.
            TinyLogUtils.logWarningWithThrowable("Canvas:Tiny", e);
            TinyTraceUtil.traceCanvasSize(appId, canvasDomId, width, height, cubeMode);
        }
    }

    private void setCanvasListeners(GCanvasObject canvasObject) {
        // onCanvasInit replays the requests that runOrBuffer held back while no context type was
        // set; each replayed request then posts its own work to the render thread.
        canvasObject.setRenderListener(new CanvasRenderListener() {
            @Override
            public void onCanvasInit(CanvasCommonResult result) {
                //画布初始化
                flushBufferedDrawCalls();
                if (listener != null) {
                    listener.onCanvasInit();
                }
            }

            @Override
            public void onCanvasSurfaceAvailable(CanvasCommonResult result) {

            }

            @Override
            public void onCanvasSurfaceDestroyed(CanvasCommonResult result) {

            }

            @Override
            public void onCanvasSurfaceSizeChanged(int width, int height, CanvasCommonResult result) {
            }
        });
        canvasObject.setListener(new GCanvasListener() {
            @Override
            public void onSurfaceAvailable() {
                // The switch to the render thread needs both the surface and a first canvas
                // message; whichever of the two comes second does the switch, here or in
                // prepareCanvasThread.
                surfaceAvailable = true;
                if (drawStarted) {
                    initCanvasToNonBindingMode();
                }
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }

            @Override
            public void onSurfaceDestroyStart() {
            }

            @Override
            public void onSurfaceDestroyed() {
                // Cleared so that initCanvasToNonBindingMode does nothing until the surface comes
                // back.
                surfaceAvailable = false;
            }

            @Override
            public void onFrameUpdated() {
            }
        });
    }

    /**
     * 设置环境参数
     */
    private void initAppEnv(TinyAppEnv appEnv) {
        // The first env given is kept; an env passed to a later createView call is ignored.
        if (this.appEnv != null) {
            return;
        }
        this.appEnv = appEnv;
    }

    /**
     * 输出日志
     */
    final void logDebug(String content) {
        // The hashCode prefix tells apart the log lines of several widgets.
        TinyLogUtils.logTinyInfo(String.format("TinyCanvasWidget(%s):%s", String.valueOf(hashCode()), content));
    }

    /**
     * 创建纹理视图
     */
    private View createTextureView(ViewGroup container, GCanvasObject canvasObject) {
        GCanvasTextureView textureView = new GCanvasTextureView(context);
        textureView.setCanvasObject(canvasObject);
        // The new view is handed to TinyCanvasUtil.replaceChildView together with the container.
        TinyCanvasUtil.replaceChildView(container, textureView);
        return textureView;
    }

    /**
     * 创建Surface视图
     */
    private View createExternalSurfaceView(ViewGroup container, GCanvasObject canvasObject) {
        ExternalSurfaceCanvasView textureView = new ExternalSurfaceCanvasView(context);
        textureView.setCanvasObject(canvasObject);
        // Same as createTextureView, but builds the external-surface view used in surface mode.
        TinyCanvasUtil.replaceChildView(container, textureView);
        return textureView;
    }

    /**
     * 创建事件生成器
     */
    protected WebEventProducer createTouchProducer() {
        // Every touch event the producer generates goes through dispatchEvent to the JS channel
        // and the listener.
        WebEventProducer producer = new WebEventProducer(context, new WebEventProducer.WebEventHandler() {
            @Override
            public void onEventDispatched(String eventName, MotionEvent motionEvent, JSONObject params) {
                dispatchEvent(eventName, params);
            }
        });
        // Reads appEnv directly, so createView must have stored an env before touch is bound.
        producer.setBizType(appEnv.getAppId());
        return producer;
    }

    /**
     * 回调回放运行
     */
    private void runPendingTasks() {
        // The tasks run and the list is cleared inside one main-thread runnable, so the list is
        // only touched on the main thread here.
        TinyCanvasUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : pendingTasks) {
                    task.run();
                }
                pendingTasks.clear();
            }
        });
    }

    /**
     * 释放资源
     */
    public void dispose() {
        // Logged even when the widget is already disposed.
        logDebug(" dispose");
        // A second dispose does nothing, and the listener is told only once.
        if (disposed) {
            return;
        }
        if (listener != null) {
            // The listener is told before anything is released, so it can still see the widget as
            // it was.
            listener.onDispose();
        }
        //解绑touch
        unbindTouchEvent();
        //释放backend
        if (backend != null) {
            backend.dispose();
        }
        //解绑canvas线程
        detachCanvasThread();
        // Clearing the container makes isActive false, so updateCanvas refuses later params.
        resetFields();
        jsChannel = null;
        // Once set, postToCanvasThread drops every further request.
        disposed = true;
    }

    /**
     * 重置字段
     */
    private void resetFields() {
        containerView = null;
        lastDrawTimestamp = 0;
        drawCount = 0;
    }

    /**
     * Canvas视图进行绘制
     */
    public void draw(final Object drawData, final Map<String, Object> extraData, final Object callbackId) {
        // onDrawStart is called on the caller's thread, before the work reaches the render thread.
        if (listener != null) {
            listener.onDrawStart();
        }
        //打印日志
        logDraw(drawData, extraData);
        // applyParams compares this time with the time of a later update to decide whether to
        // trace it.
        lastDrawTimestamp = System.currentTimeMillis();
        if (extraData != null) {
            // Writes into the caller's map, which in handleCanvasMessage is the incoming message
            // itself.
            extraData.put("receiveTimestamp_canvas", System.currentTimeMillis());
        }
        // Dropped with only a log line when no render thread is attached yet or the widget is
        // disposed.
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                postDraw(drawData, extraData, callbackId);
            }
        });
    }

    /**
     * 提交绘制
     */
    private void postDraw(Object drawData, Map<String, Object> extraData, Object callbackId) {
        // DrawCallback gets this widget, the extra data and the JS callback id, so it can report
        // the draw result later.
        dispatchCanvasCall("draw", drawData, extraData, new DrawCallback(this, extraData, callbackId));
    }

    /**
     * 获取appId
     */
    public String getAppId() {
        // The host keeps the app id in the env's appVersion. Falls back to a fixed stub when no env
        // is set, so callers always get a non-null string.
        return appEnv != null ? appEnv.getAppVersion() : "[AppIdStub]";
    }

    /**
     * 获取页面路径
     */
    private String getPagePath() {
        // Returns the env's getSdkVersion value, or a fixed string when no env is set; it becomes
        // the page-path part of the biz id and of the extra info.
        return appEnv != null ? appEnv.getSdkVersion() : "[PagePathStub]";
    }

    /**
     * 获取CanvasDom节点Id
     */
    public String getCanvasDomId() {
        // params is set in initFields and never set to null afterwards, so the value comes from
        // the current params.
        return params != null ? params.getCanvasDomId() : "[CanvasDomIdStub]";
    }

    public GCanvasObject getGCanvasObject() {
        // Null until initCanvas has built a backend; isContextTypeSet treats that as not ready
        // yet.
        return backend == null ? null : backend.getCanvasObject();
    }

    /**
     * 获取图像像素数据
     */
    public void getImageData(final Object imageData, final Object callbackId) {
        // Turns the backend result into the object sent to JS: a single "error" string, or "data"
        // with "width" and "height".
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                Map resultMap = (Map) result;
                JSONObject bridgeResult = new JSONObject();
                // A null result from the backend is reported as "unknown error".
                if (resultMap == null) {
                    bridgeResult.put("error", "unknown error");
                } else {
                    Object error = resultMap.get("error");
                    // A non-empty error string from the backend is passed on, and the data is
                    // ignored.
                    if (error instanceof String && !TextUtils.isEmpty((String) error)) {
                        bridgeResult.put("error", error);
                    } else {
                        Object data = resultMap.get("data");
                        if (data == null) {
                            bridgeResult.put("error", "image data is empty");
                        } else {
                            // In cube mode only an int[] is turned into a list, for example
                            // int[]{1,2} becomes [1,2]; data of any other type gives an empty
                            // list.
                            if (cubeMode) {
                                List<Integer> intDataList = new ArrayList<>();
                                if (data instanceof int[]) {
                                    int[] intData = (int[]) data;
                                    for (int i = 0; i < intData.length; ++i) {
                                        intDataList.add(intData[i]);
                                    }
                                }
                                bridgeResult.put("data", intDataList);
                            } else {
                                bridgeResult.put("data", data);
                            }
                            // Width and height are copied from the result as they are, without
                            // checks.
                            bridgeResult.put("width", resultMap.get("width"));
                            bridgeResult.put("height", resultMap.get("height"));
                        }
                    }
                }
                invokeJsCallback(bridgeResult, callbackId);
            }
        };
        // Runs on the render thread, like the other requests; dropped when there is no thread or
        // the widget is disposed.
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("getImageData", imageData, null, callback);
            }
        });
    }

    /**
     * 回调JS
     */
    final void invokeJsCallback(JSONObject callbackData, Object callbackId) {
        // Without a channel the result is dropped; dispose clears the channel, so results that
        // arrive later are lost.
        if (jsChannel != null) {
            jsChannel.dispatchResult(callbackId, callbackData);
        }
    }

    /**
     * 获取当前环境
     */
    public TinyAppEnv getEnv() {
        return appEnv;
    }

    /**
     * 处理Canvas消息
     */
    public void handleCanvasMessage(final String action, final JSONObject data, final Object callbackId) {
        // Outer catch that logs every failure, including the exception rethrown by the thread
        // setup below.
        try {
            //线程准备只执行一次
            if (!drawStarted) {
                // The flag is set before setup so the render thread is prepared once, not on every
                // message.
                drawStarted = true;
                try {
                    prepareCanvasThread();
                } catch (RuntimeException e) {
                    // Cleared again on failure so the next message tries the setup again.
                    drawStarted = false;
                    throw e;
                }
            }
            //绑定touch事件
            bindTouchEventIfNeeded();
            //用户请求提交回调队列
            runOrBuffer(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals("draw", action)) {
                        // "actions" is preferred and "args" is the fallback; the whole message is
                        // passed as extraData, so draw adds its receive time to the message.
                        Object args = data.get("actions");
                        //兼容args字段
                        if (args == null) {
                            args = data.get("args");
                        }
                        final Object drawArgs = args;
                        draw(drawArgs, data, callbackId);
                    } else if (TextUtils.equals("getImageData", action)) {
                        // The other actions take the whole message as their argument.
                        getImageData(data, callbackId);
                    } else if (TextUtils.equals("putImageData", action)) {
                        putImageData(data, callbackId);
                    } else if (TextUtils.equals("measureText", action)) {
                        measureText(data, callbackId);
                    } else if (TextUtils.equals("loadImage", action)) {
                        loadImage(data, callbackId);
                    } else if (TextUtils.equals("toTempFilePath", action)) {
                        toTempFilePath(data, callbackId);
                    } else if (TextUtils.equals("toDataURL", action)) {
                        toDataURL(data, callbackId);
                    } else {
                        //无效消息
                        logDebug("invalid canvas message");
                        // Unknown actions are logged and traced with the app id and dom id, and no
                        // callback is sent to JS.
                        TinyTraceUtil.traceAction(getAppId(), getCanvasDomId(), action, cubeMode);
                    }
                }
            });
        } catch (Exception e) {
            TinyLogUtils.logErrorWithThrowable("Canvas:Tiny", e);
        }
    }

    /**
     * 查询是否活跃
     */
    public boolean isActive() {
        // True from createView until dispose.
        return containerView != null && !disposed;
    }

    /**
     * 查询是否disposed
     */
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * 通过surface更新视图
     */
    public boolean isNotifySurfaceUpdate() {
        // Surface mode is chosen only when an env is set and its isDebug is true; every other case
        // uses texture mode.
        return appEnv != null && appEnv.isDebug();
    }

    /**
     * 加载图像
     */
    public void loadImage(final Object data, final Object callbackId) {
        // The raw backend result is put under "data" without any checks.
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                JSONObject bridgeResult = new JSONObject();
                bridgeResult.put("data", result);
                invokeJsCallback(bridgeResult, callbackId);
            }
        };
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("loadImage", data, null, callback);
            }
        });
    }

    /**
     * 记录绘制调用日志
     */
    @SuppressLint("DefaultLocale")
    protected void logDraw(Object drawData, Map<String, Object> extraData) {
        // Null draw data is neither logged nor counted; with the limit of 2, the first two draws
        // are logged and the third is not.
        if (drawData != null) {
            if (drawCount < drawLogLimit) {
                logDebug("draw called: extraData=" + extraData);
            }
            drawCount++;
        }
    }

    /**
     * 测量文本信息
     */
    public void measureText(final Object data, final Object callbackId) {
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                JSONObject bridgeResult = new JSONObject();
                // The backend result is returned to JS as "width".
                bridgeResult.put("width", result);
                invokeJsCallback(bridgeResult, callbackId);
            }
        };
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("measureText", data, null, callback);
            }
        });
    }

    /**
     * Only forwards the pause to the listener, if there is one.
     */
    public void onPause() {
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * 添加图像像素数据
     */
    public void putImageData(final Object data, final Object callbackId) {
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                JSONObject bridgeResult = new JSONObject();
                // An empty object is sent whatever the backend returned, and it serves only as an
                // acknowledgement.
                invokeJsCallback(bridgeResult, callbackId);
            }
        };
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("putImageData", data, null, callback);
            }
        });
    }

    /**
     * post任务到Canvas线程
     */
    final void postToCanvasThread(Runnable runnable) {
        // Work posted before the first canvas message, when no thread exists yet, is dropped
        // rather than queued.
        if (renderThread == null) {
            logDebug("postToCanvasThread:skipped,canvasThread not create!");
            return;
        }
        if (isDisposed()) {
            logDebug("postToCanvasThread:skipped,isDisposed!");
            return;
        }
        // The task runs on the attached render thread, not on the caller's thread.
        this.renderThread.run(runnable);
    }

    /**
     * 设置数据跟踪器
     */
    public void setDataTrace(CanvasDataTrace dataTrace) {
        // Read only when initCanvas builds the canvas options.
        this.dataTrace = dataTrace;
    }

    /**
     * 设置模式
     */
    public void setCubeMode(boolean cubeMode) {
        // Read when touch is bound, when the canvas is built, when image data is formatted and in
        // traces, so the value set at each of those moments applies.
        this.cubeMode = cubeMode;
    }

    /**
     * 设置监听器
     */
    public void setListener(TinyCanvasListener listener) {
        this.listener = listener;
    }

    public void setJsChannel(BaseJsChannel jsChannel) {
        // Every JS callback and event goes through this channel; when it is null they are dropped.
        this.jsChannel = jsChannel;
    }

    /**
     * 转码图像文件
     */
    public void toDataURL(final Object data, final Object callbackId) {
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                JSONObject bridgeResult = new JSONObject();
                // A null result and an empty base64 string both give the same error message.
                if (result == null) {
                    bridgeResult.put("error", "toDataURL result empty");
                    invokeJsCallback(bridgeResult, callbackId);
                    return;
                }
                // On success "base64" and "format" are copied from the backend's map.
                Map<String, Object> semiResult = (Map<String, Object>) result;
                String base64 = (String) semiResult.get("base64");
                if (TextUtils.isEmpty(base64)) {
                    bridgeResult.put("error", "toDataURL result empty");
                } else {
                    bridgeResult.put("base64", base64);
                    bridgeResult.put("format", semiResult.get("format"));
                }
                invokeJsCallback(bridgeResult, callbackId);
            }
        };
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("toDataURL", data, null, callback);
            }
        });
    }

    /**
     * 获取tempFilePath
     */
    public void toTempFilePath(final Object data, final Object callbackId) {
        CanvasBackend.Callback callback = new CanvasBackend.Callback() {
            @Override
            public void onResult(Object result) {
                // The backend result is handed to the main thread along with the original request
                // data.
                postTempFileResult(result, data, callbackId);
            }
        };
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                dispatchCanvasCall("toTempFilePath", data, null, callback);
            }
        });
    }

    /**
     * 保存tempFile
     */
    private void postTempFileResult(Object result, Object data, Object callbackId) {
        // TempFileResultTask gets this widget, the result, the request data and the callback id.
        TinyCanvasUtil.runOnMainThread(new TempFileResultTask(this, result, data, callbackId));
    }

    /**
     * 更新Canvas参数
     */
    public void updateCanvas(TinyCanvasWidgetParams params) {
        // The check is by identity, so passing the current params object again, even after
        // changing it, does nothing; null is ignored.
        if (params == null || (params == this.params)) {
            return;
        }
        // Requires createView to have run and dispose not to have run.
        if (!isActive()) {
            logDebug("updateCanvas fail, not active");
            return;
        }
        applyParams(params);
    }

    /**
     * 应用更新参数
     */
    @SuppressLint("DefaultLocale")
    private void applyParams(TinyCanvasWidgetParams params) {
        try {
            //是否首次应用
            boolean initialUpdate = !(paramsApplied);
            paramsApplied = true;
            String canvasDomId = params.getCanvasDomId();
            int width = params.getWidth();
            int height = params.getHeight();
            boolean interactionEnable = params.isInteractionEnabled();
            //更新交互
            boolean interactionEnabledPre = this.params.isInteractionEnabled();
            boolean interactionChanged = interactionEnabledPre != interactionEnable;
            // Must be replaced before initCanvas, because buildExtraInfo reads the dom id from
            // this.params.
            this.params = params;
            //非离屏模式绑定事件
            if (!params.isOffscreen()) {
                // A change of the interaction flag forces an unbind and rebind, so the producer
                // gets the new directTouch value.
                bindTouchEvent2(interactionEnable, interactionChanged, params.getTouchWhiteList());
                if ((!cubeMode) && (!isNotifySurfaceUpdate())) {
                    // Only texture-mode web canvases color the container; surface mode passes the
                    // color to the canvas instead.
                    containerView.setBackgroundColor(TinyCanvasUtil.parseColor(params.getBackgroundColor(), false));
                }
            }
            //初始化Canvas
            initCanvas(params);

            //非首次更新，处理尺寸更新
            if (!initialUpdate) {
                // Reached only on updates; if initCanvas failed, backend is null and the exception
                // ends up in the catch below.
                int canvasWidthPre = backend.getCanvasWidth();
                int canvasHeightPre = backend.getCanvasHeight();
                if ((canvasWidthPre != width) || (canvasHeightPre != height)) {
                    logDebug(String.format("changeCanvasDimTo(px):(%d,%d)->(%d,%d)", canvasWidthPre, canvasHeightPre, width, height));
                    // The resize goes through runOrBuffer, so it waits like a draw until the
                    // context type is set.
                    changeCanvasDimension(width, height);
                }
            }
            //距上次绘制的间隔
            long renderInterval;
            // For example, a last draw 250 ms ago gives 250 and is traced; with no draw yet the
            // interval is 0 and nothing is traced.
            if (lastDrawTimestamp > 0) {
                renderInterval = System.currentTimeMillis() - lastDrawTimestamp;
            } else {
                renderInterval = 0;
            }
            if (renderInterval >= 200) {
                int widthPre = backend.getCanvasWidth();
                int heightPre = backend.getCanvasHeight();
                Map<String, String> traceParam = new HashMap<>();
                traceParam.put("canvas_dom_id", canvasDomId);
                traceParam.put("canvas_src_width", String.valueOf(widthPre));
                traceParam.put("canvas_src_height", String.valueOf(heightPre));
                traceParam.put("canvas_dest_width", String.valueOf(width));
                traceParam.put("canvas_dest_height", String.valueOf(height));
                traceParam.put("width", String.valueOf(backend.getViewWidth()));
                traceParam.put("height", String.valueOf(backend.getViewHeight()));
                traceParam.put("interval", String.valueOf(renderInterval));
                // The trace uses appVersion as its first argument, the same env value that
                // getAppId returns.
                TinyTraceUtil.traceDomEvent(appEnv.getAppVersion(), canvasDomId, traceParam, cubeMode);
            }
            if (listener != null) {
                // paramsApplied is never cleared in the code shown, so onCanvasCreate fires only
                // for the first params this widget applies.
                if (initialUpdate) {
                    listener.onCanvasCreate();
                } else {
                    listener.onCanvasUpdate();
                }
            }
        } catch (Exception e) {
            TinyLogUtils.logErrorWithThrowable("Canvas:Tiny", e);
        }
    }

    /**
     * 绑定Canvas线程并切换到非绑定模式
     */
    private void prepareCanvasThread() {
        // After attaching, it tries to switch now; if the surface is not ready yet,
        // onSurfaceAvailable does the switch later.
        attachRenderThread2();
        if (renderThread == null) {
            return;
        }
        //根据surface状态切换到非绑定模式
        initCanvasToNonBindingMode();
    }

    /**
     * 构建extra信息
     */
    private String buildExtraInfo(String canvasBizId, float width, float height) {
        // Serializes six entries to a JSON string; the float arguments come from int params, so a
        // width of 300 is written as "300.0".
        String extraInfo;
        try {
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("appId", getAppId());
            infoMap.put("canvasBizId", canvasBizId);
            infoMap.put("width", String.valueOf(width));
            infoMap.put("height", String.valueOf(height));
            infoMap.put("pagePath", getPagePath());
            infoMap.put("canvasDomId", getCanvasDomId());
            extraInfo = JSON.toJSONString(infoMap);
        } catch (Exception e) {
            // If serialization fails the canvas gets an empty string, and initCanvas continues.
            extraInfo = "";
            TinyLogUtils.logWarningWithThrowable("Canvas:Tiny", e);
        }
        return extraInfo;
    }

    /**
     * 构建画布唯一标识
     */
    private String buildCanvasBizId(String appId, String pagePath, String canvasId) {
        // Each null or empty part is replaced by a fixed name before joining with commas, for
        // example ("a", "p", null) gives "a,p,CanvasId".
        return TextUtils.join(",", new String[]{TextUtils.isEmpty(appId) ? "TinyAppId" : appId, TextUtils.isEmpty(pagePath) ? "TinyPathPath" : pagePath, TextUtils.isEmpty(canvasId) ? "CanvasId" : canvasId});
    }

    /**
     * 必要时候绑定touch事件
     */
    public void bindTouchEventIfNeeded() {
        // Uses the current params with changed false, so it only binds when nothing is bound yet.
        if (!params.isOffscreen()) {
            //绑定交互
            bindTouchEvent2(params.isInteractionEnabled(), false, params.getTouchWhiteList());
        }
    }

    /**
     * 分发事件到JS通道和监听器
     */
    private void dispatchEvent(String type, JSONObject ext) {
        // Only adds "element" when a channel exists and the dom id is non-empty; the listener then
        // gets the same, possibly changed, ext object.
        if (jsChannel != null) {
            if (!TextUtils.isEmpty(getCanvasDomId())) {
                ext.put("element", getCanvasDomId());
            }
            jsChannel.dispatchEvent(type, ext);
        }
        if (listener != null) {
            listener.onCanvasEvent(getContainerView(), type, ext);
        }
    }

    /**
     * 释放Canvas线程
     */
    private void detachCanvasThread() {
        // Passes the thread's own session id together with this widget's renderSessionId, matching
        // the pair used when attaching.
        if (renderThread != null) {
            logDebug("detachCanvasThread:" + renderThread);
            CanvasRenderThreadManager.getInstance().detachRenderThread(renderThread.getSessionId(), renderSessionId);
            renderThread = null;
        }
    }

    /**
     * 执行缓存画布指令
     */
    private void flushBufferedDrawCalls() {
        // Holding the lock makes runOrBuffer wait, so new requests cannot run ahead of the
        // replayed ones; they run in arrival order.
        synchronized (lock) {
            logDebug("flushBufferedDrawCallList:" + bufferedDrawCalls.size());
            for (Runnable runnable : bufferedDrawCalls) {
                runnable.run();
            }
            // Cleared after the replay so nothing runs twice.
            bufferedDrawCalls.clear();
        }
    }

    /**
     * Run once by the constructor; dispose does not run it again, so disposed stays true
     * afterwards.
     */
    private void initFields() {
        disposed = false;
        params = new TinyCanvasWidgetParams();
        pendingTasks = new ArrayList<>();
        bufferedDrawCalls = new ArrayList<>();
        renderSessionId = hashCode() + "_" + Long.toString(System.currentTimeMillis());
    }

    /**
     * 改变画布尺寸
     */
    private void changeCanvasDimension(final int width, final int height) {
        // DimensionChangeTask is given this widget and the new size in pixels.
        runOrBuffer(new DimensionChangeTask(this, width, height));
    }

    /**
     * 缓存调用/运行
     */
    private void runOrBuffer(Runnable runnable) {
        // The check and the run or buffer happen under one lock, so nothing can slip between the
        // flush and a new request.
        synchronized (lock) {
            if (isContextTypeSet()) {
                runnable.run();
            } else {
                TinyLogUtils.logTinyInfo("context type not set");
                // Holds at most 4096 requests; further ones are dropped without notice until the
                // canvas starts.
                if (bufferedDrawCalls.size() < 4096) {
                    bufferedDrawCalls.add(runnable);
                }
            }
        }
    }

    /**
     * 查询是否已设置上下文类型
     */
    private boolean isContextTypeSet() {
        // No backend means no canvas object, which counts as not set.
        GCanvasObject canvasObject = getGCanvasObject();
        if (canvasObject == null) {
            return false;
        }
        return canvasObject.hasSetCanvasContextType();
    }

    /**
     * 分发调用
     */
    private void dispatchCanvasCall(String action, Object param, Object extraData, CanvasBackend.Callback callback) {
        // An empty action or a missing backend only logs, and the request's callback is never
        // called.
        if (TextUtils.isEmpty(action)) {
            logDebug("dispatchCanvasCall fail: action is not allowed empty");
            return;
        }
        if (backend == null) {
            logDebug("canvasApi skipped: canvasBackend is null");
            return;
        }
        CanvasCall call = new CanvasCall();
        call.action = action;
        call.args = param;
        call.extraData = extraData;
        call.callback = callback;
        // The backend performs the action and reports through call.callback.
        backend.dispatch(call);
    }

    /**
     * 绑定Canvas线程
     */
    private void attachRenderThread2() {
        String sessionId;
        if (context != null) {
            // With a context, the key comes from the env's app name, so appEnv must be set; "CS_"
            // plus that name is passed to the manager with this widget's renderSessionId.
            sessionId = "CS_" + appEnv.getAppName();
        } else {
            sessionId = "CS_Default";
        }
        // Attaches only once; detachCanvasThread clears the field.
        if (renderThread == null) {
            renderThread = CanvasRenderThreadManager.getInstance().attachRenderThread(sessionId, renderSessionId);
        }
    }

    /**
     * 进入独立线程非绑定模式
     */
    private void initCanvasToNonBindingMode() {
        // Runs only when a render thread exists and the surface is available, whichever of the two
        // comes second.
        if (renderThread == null) {
            return;
        }
        //surface不可用不切换
        if (!surfaceAvailable) {
            return;
        }
        logDebug("InitCanvasToNonBindingMode");
        //设置渲染线程代理
        getGCanvasObject().setRenderThreadProxy(renderThread);
        postToCanvasThread(new Runnable() {
            @Override
            public void run() {
                // useCanvasContextType(false) runs on the render thread itself.
                getGCanvasObject().useCanvasContextType(false);
            }
        });
    }

    /**
     * 创建容器视图，子类可以更改容器视图样式
     */
    protected FrameLayout createContainerView(Context context) {
        // Subclasses may override this to return a different container.
        return new FrameLayout(context);
    }

    /**
     * 创建容器视图
     * 依赖环境必须初始化完毕
     */
    public View createView(int width, int height, TinyAppEnv env) {
        //初始化依赖
        initAppEnv(env);
        // Unbind first, while containerView still points at the old container that holds the touch
        // binding.
        unbindTouchEvent();
        resetFields();
        if (backend != null) {
            backend.dispose();
        }
        // With the old backend disposed and cleared, the next applyParams builds a fresh canvas in
        // the new container.
        backend = null;
        this.width = width;
        this.height = height;
        // The new container becomes the touch target and the parent of the canvas view, and makes
        // isActive true.
        containerView = createContainerView(context);
        return containerView;
    }

    /**
     * 创建CanvasWidget
     */
    public TinyCanvasWidget(Context context) {
        this.context = context;

        // Sets up the lists, the default params and renderSessionId, all of which later calls
        // need.
        initFields();
    }

}
