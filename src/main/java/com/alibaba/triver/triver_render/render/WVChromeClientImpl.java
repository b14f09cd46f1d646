/*
 * Receives render-side console output from the UC web view and turns bridge messages in it into
 * native API calls. onConsoleMessage posts each message to the handler; there it reports messages
 * that look like JS errors, optionally flow-logs them and passes them to handleMsgFromJS. Messages
 * starting with the page's bridge token followed by "h5container.message: " are parsed as JSON
 * with clientId, func and param and sent through the native bridge. The native result goes back to
 * the render as a one-shot "callback" under the same clientId, with success or failure monitoring
 * and an API cost report. Messages not handled this way fall through to the parent class's console
 * handling.
 */
package com.alibaba.triver.triver_render.render;

import android.os.Handler;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.idePanel.IDEPanelUtils;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.uc.webview.export.WebView;

public class WVChromeClientImpl extends WVUCWebChromeClient {

    private static final String TAG = "TBWebEngine:" + WVChromeClientImpl.class.getSimpleName();

    /**
     * Used only inside the native callback to send results back to the render.
     */
    private RenderBridge renderBridge;

    /**
     * Set once in the constructor; when null, onConsoleMessage drops every message and
     * handleMsgFromJS returns false.
     */
    private Page page;

    private NativeBridge nativeBridge;

    /**
     * All console message processing runs on this handler, so it must not be null.
     */
    private Handler handler;

    public WVChromeClientImpl(Page page, NativeBridge nativeBridge, RenderBridge renderBridge, @NonNull Handler handler) {
        this.page = page;
        this.nativeBridge = nativeBridge;
        this.renderBridge = renderBridge;
        this.handler = handler;
    }

    /**
     * Empty hook, called with the start time and context right before each native call is
     * dispatched.
     */
    private void recordCallStart(long startTime, NativeCallContext context) {
    }

    /**
     * Returns true only when the message was a well-formed bridge call that has been dispatched;
     * false tells the caller to pass the message to the parent console handler.
     */
    private boolean handleMsgFromJS(String msgFromJS) {
        if (TextUtils.isEmpty(msgFromJS) || (page == null)) {
            return false;
        }

        if (page.isExited()) {  //all call from js must be ignored if page exited, except onAppPerfEvent.
            if (!isOnAppPerfEvent(msgFromJS)) {
                return false;
            }
        }

        RVLogger.e(TAG, msgFromJS);

        // The per-page token makes the prefix unique, e.g. token "abc" gives
        // "abch5container.message: "; a message from a script without this token does not match
        // and is never dispatched.
        String tokenPrefix = WVRenderUtils.getBridgeToken(page);
        String prefixStr = tokenPrefix+"h5container.message: ";
        if (msgFromJS.startsWith(prefixStr)) {
            // What remains after the prefix is the JSON body, e.g.
            // {"clientId":"7","func":"x","param":{}}.
            msgFromJS = msgFromJS.replaceFirst(prefixStr, "");
            JSONObject object = JSONUtils.parseObject(msgFromJS);
            if (object == null || object.isEmpty()) {
                RVLogger.d(TAG, "msgText json object is empty");
                return false;
            }
            String clientId = JSONUtils.getString(object, "clientId");
            final String func = JSONUtils.getString(object, "func");
            final JSONObject param = JSONUtils.getJSONObject(object, "param", null);
            // clientId is required because it is the event id under which the result is sent back
            // to the render; func and param may be absent.
            if (TextUtils.isEmpty(clientId)) {
                RVLogger.d(TAG, "clientId IS empty");
                return false;
            }
            // The page serves as both the node of the call and the source of the render that
            // receives the reply.
            NativeCallContext context = new NativeCallContext.Builder()
                    .name(func)
                    .params(param)
                    .node(page)
                    .id(clientId)
                    .render(page.getRender())
                    .build();
            final long startTime = System.currentTimeMillis();
            recordCallStart(startTime, context);

            // The callback can run after this method has returned; it captures func, clientId,
            // param, context and startTime from this call.
            nativeBridge.sendToNative(context, new SendToNativeCallback() {
                @Override
                public void onCallback(JSONObject data, boolean result) {
                    // A missing "error" field counts as 0, which takes the success branch; any
                    // nonzero value takes the failure branch. Both branches send the same reply to
                    // the render and differ only in monitoring.
                    int resultCode = JSONUtils.getInt(data, "error", 0);
                    if(resultCode == 0){
                        // The reply is a single "callback" message for clientId with the native
                        // data as its param, keep(false), and no render-side callback registered.
                        renderBridge.sendToRender(
                                RenderCallContext.newBuilder(page.getRender())
                                        .action(func)
                                        .eventId(clientId)
                                        .type("callback")
                                        .keep(false)
                                        .param(data)
                                        .build(),
                                null);
                        try {
                            // Flow logging happens only while tools are open; the message joins
                            // id, func, params, page URI and elapsed milliseconds with "____".
                            if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen()) {
                                RVProxy.get(RVMonitor.class).flowLog(
                                        "RENDER_API_SUCCESS",
                                        context.getId()
                                                + "____" + func
                                                + "____" + String.valueOf(param)
                                                + "____" + page.getPageURI()
                                                + "____" + "TimeCost=" + (System.currentTimeMillis() - startTime),
                                        "Api",
                                        page != null && page.getApp() != null ? page.getApp().getAppId() : "",
                                        page != null ? page.getPageURI() : "",
                                        data);
                            }
                            // Commits a JSAPI launch point with value 1 and the result code; the
                            // failure branch uses 0 and also passes the result JSON.
                            if (page != null && page.getApp() != null) {
                                TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
                                builder.setApp(page.getApp());
                                builder.setStartParams(page.getApp().getStartParams());
                                builder.setType("JSAPI");
                                builder.setValue(1d);
                                TriverLaunchPointer pointer = builder.build();
                                RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, context.getName(), resultCode, "");
                            }
                        } catch (Exception exception) {
                            // Monitoring errors are logged and never stop the cost report below.
                            RVLogger.w(Log.getStackTraceString(exception));
                        }
                    }else {
                        renderBridge.sendToRender(
                                RenderCallContext.newBuilder(page.getRender())
                                        .action(func)
                                        .eventId(clientId)
                                        .type("callback")
                                        .keep(false)
                                        .param(data)
                                        .build(),
                                null);
                        try {
                            if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen()) {
                                RVProxy.get(RVMonitor.class).flowLog(
                                        "RENDER_API_FAILED",
                                        context.getId()
                                                + "____" + func
                                                + "____" + String.valueOf(param)
                                                + "____" + page.getPageURI()
                                                + "____" + clientId
                                                + "____" + "TimeCost=" + (System.currentTimeMillis() - startTime),
                                        "Api",
                                        page != null && page.getApp() != null ? page.getApp().getAppId() : "",
                                        page != null ? page.getPageURI() : "",
                                        data);
                            }
                            if (page != null && page.getApp() != null) {
                                TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
                                builder.setApp(page.getApp());
                                builder.setStartParams(page.getApp().getStartParams());
                                builder.setType("JSAPI");
                                builder.setValue(0d);
                                TriverLaunchPointer pointer = builder.build();
                                // data.toJSONString() is evaluated inside the try, so a null
                                // result only ends up in the log.
                                RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, context.getName(), resultCode, data.toJSONString());
                            }
                        } catch (Exception exception) {
                            RVLogger.w(Log.getStackTraceString(exception));
                        }
                    }
                    // Cost is reported for success and failure alike, measured from startTime to
                    // the moment the callback runs, and flagged as a render-side call.
                    reportApiCost(startTime, context, data, false);
                }
            });
            // Returns true as soon as the call is handed to the native bridge, even though the
            // result may still be pending.
            return true;
        }
        else if(!msgFromJS.startsWith("invokeJS msgType")&& !msgFromJS.contains("load AlipayJSBridge")){
            if (page.getApp() != null) {
                RVLogger.d("NBH5AppContentLog","AppId/"+(page.getApp()!=null?page.getApp().getAppId():"")+","+msgFromJS);
            }
        }
        // A message carrying the bridge marker without this page's token gets its actual prefix
        // logged and the call is dropped; the method still returns false.
        int startIndex = msgFromJS.indexOf("h5container.message: ");
        //兼容前缀
        if(startIndex >= 0 && msgFromJS.length() > startIndex){
            String substringPrefix = msgFromJS.substring(0, startIndex);
            //如果唯一ID不同，则丢弃jsapi
            RVLogger.d(TAG, "handleMsgFromJS token invalid! prefixStr = "+substringPrefix);
        }

        return false;
    }

    //a special method for check whether a jsapi call is onAppPerfEvent
    private boolean isOnAppPerfEvent(String msgFromJS) {
        try {
            String tokenPrefix = WVRenderUtils.getBridgeToken(page);
            String prefixStr = tokenPrefix + "h5container.message: ";
            JSONObject object = JSONUtils.parseObject(msgFromJS.startsWith(prefixStr) ? msgFromJS.replaceFirst(prefixStr, "") : null);
            if (object == null || object.isEmpty()) {
                RVLogger.d(TAG, "isOnAppPerfEvent msgText json object is empty");
                return false;
            }
            String clientId = JSONUtils.getString(object, "clientId");
            final String func = JSONUtils.getString(object, "func");
            final JSONObject param = JSONUtils.getJSONObject(object, "param", null);
            if (TextUtils.isEmpty(clientId)) {
                RVLogger.d(TAG, "isOnAppPerfEvent clientId is empty");
                return false;
            }

            // Internal call onAppPerfEvent should return true
            if (TextUtils.equals(func, "internalAPI")
                    && TextUtils.equals(param.getString("method"), "onAppPerfEvent")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            RVLogger.d(TAG, "isOnAppPerfEvent called with exception : " + e);
            return false;
        }
    }


    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Returns true without posting, so null input never reaches the parent handler either.
        if (consoleMessage == null || this.page == null) {
            RVLogger.d(TAG, "onConsoleMessage input illegal: " + consoleMessage + ", " + page);
            return true;
        }

        // Processing moves onto the handler and true is returned at once; the parent handler is
        // called later, from the runnable, only for messages handleMsgFromJS rejects.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String msgFromJS = consoleMessage.message();
                // A case-insensitive "error" match is reported as a render JS error, unless the
                // text contains "ShopComponentError" or "onError".
                if (!TextUtils.isEmpty(msgFromJS) && msgFromJS.toLowerCase().contains("error")) {
                    if (!msgFromJS.contains("ShopComponentError") && !msgFromJS.contains("onError")) {
                        JSONObject params = new JSONObject();
                        params.put("message", msgFromJS);
                        RemoteLogUtils.reportPageEvent("Triver/Runtime/JSFramework", "RENDER_JS_ERROR",
                                TRiverUtils.getLogContext(page), page, params);
                    }
                }

                // Every message, bridge calls included, is flow-logged under "MessageChannel::r2w"
                // while that log switch is on.
                if(page!=null && page.getPageContext()!=null && CommonUtils.isMessageChannelLogOpen()){
                    RVProxy.get(RVMonitor.class).flowLog(
                            "MessageChannel::r2w",
                            msgFromJS,
                            "Render",
                            "",
                            "",
                            null);
                }

                if (!handleMsgFromJS(msgFromJS)) {
                    WVChromeClientImpl.super.onConsoleMessage(consoleMessage);
                }
            }
        });
        return true;
    }

    /**
     * Elapsed time is computed at report time; failures of the IDE panel report are printed and
     * never propagate into the bridge callback.
     */
    private void reportApiCost(long startTime, NativeCallContext context, JSONObject res, boolean isNative) {
        if (context == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;

        try {
            IDEPanelUtils.reportApi(context.getName(), totalTime, context.getParams(), res, isNative, startTime, endTime, "render");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        // The parent handler always sees the title first, whatever the filtering below decides.
        super.onReceivedTitle(webview, title);
        if (!TextUtils.isEmpty(title) && title.startsWith("http")) {
            //如果title为url，则忽略
            return;
        }
        // Only pages opened with the "MINI-PROGRAM-WEB-VIEW-TAG" start param, with a title bar,
        // and whose app uses a web-view or mixed web-view frame get the document title copied into
        // the title bar.
        if (page.getStartParams() != null
                && page.getStartParams().containsKey("MINI-PROGRAM-WEB-VIEW-TAG")
                && page.getPageContext() != null
                && page.getPageContext().getTitleBar() != null
                && page.getApp() != null) {
            if (FrameType.isWebViewFrame(CommonUtils.getFrameType(page.getApp())) || FrameType.isMixedWebViewFrame(CommonUtils.getFrameType(page.getApp()))) {
                page.getPageContext().getTitleBar().setTitle(title, null, null, null, false);
            }

        }
    }
}
