/*
 * Sends render-bound engine messages into a UC web view as JavaScript. executeSendToRender stores
 * the callback by event id when one is given, then dispatches at once or posts the dispatch to the
 * UI executor when the "h5_postWebOnUi" config is "yes". dispatchToRender packs the context into a
 * JSON message, and invokeAlipayJSBridge wraps it in a guarded call to AlipayJSBridge._invokeJS,
 * which runJavascriptOnUi evaluates on the UI executor.
 */
package com.alibaba.triver.triver_render.render;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.triver_render.R;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVRenderBridge extends BaseRenderBridgeImpl {
    private static final String TAG = "TBWebEngine:" + WVRenderBridge.class.getSimpleName();
    /**
     * Filled once by the static block below.
     */
    private static List<String> ignoredEvents;
    private static List<String> nativeOnlyApis;

    /**
     * Either the render's root view or its child with triver_webview_id; stays null when neither
     * is a WebView, and script evaluation then fails inside evaluateScript's catch.
     */
    private WebView webView;
    /**
     * Concurrent because entries are put from whatever thread calls executeSendToRender; a second
     * send with the same event id replaces the earlier callback.
     */
    private Map<String, SendToRenderCallback> callbacks;

    static {
        ignoredEvents = new ArrayList<>();
        ignoredEvents.add("JSPlugin_AlipayH5Share");
        ignoredEvents.add("beforeunload");
        ignoredEvents.add("message");
        ignoredEvents.add("nbcomponent.canrender");

        nativeOnlyApis = new ArrayList<>();
        nativeOnlyApis.add("showNetWorkCheckActivity");
        nativeOnlyApis.add("showUCFailDialog");
        nativeOnlyApis.add("setKeyboardType");
        nativeOnlyApis.add("monitorH5Performance");
        nativeOnlyApis.add("getStartupParams");
    }

    public WVRenderBridge(Node node, Render render) {
        super(node);
        View view = render.getView();
        RVLogger.e(TAG, "WVRenderBridge init: " + (view instanceof WebView));
        if (view instanceof WebView) {
            this.webView = (WebView)view;
        } else {
            if (view.findViewById(R.id.triver_webview_id) instanceof  WebView) {
                this.webView = (WebView)view.findViewById(R.id.triver_webview_id);
            }
        }
        callbacks = new ConcurrentHashMap<>();
    }

    private void evaluateScript(String script) {
        try {
            // Only "javascript" scripts are run; on KitKat and later they are evaluated with no
            // result callback, on older versions loaded as a javascript: URL.
            if (script.startsWith("javascript")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript( script, null);
                } else {
                    webView.loadUrl(script);
                }
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, "loadUrl exception.", e);
        }
    }

    public void dispatchToRender(RenderCallContext context, SendToRenderCallback sendToRenderCallback) {
        JSONObject jsonObject = new JSONObject();
        // Matched by substring, so any action whose name contains "cameraFrame" is dropped here.
        if (!TextUtils.isEmpty(context.getAction()) && context.getAction().contains("cameraFrame")) {
            // cameraFrame should never be invoked to render.
            return;
        }
        // These keys match the clientId, func and param fields that WVChromeClientImpl reads from
        // incoming bridge messages.
        jsonObject.put("clientId", context.getEventId());
        jsonObject.put("func", context.getAction());
        jsonObject.put("param", context.getParam());
        jsonObject.put("msgType", context.getType());
        jsonObject.put("keepCallback", context.getKeep());
        invokeAlipayJSBridge(jsonObject);
    }

    /**
     * Empty scripts are dropped; all others are queued to the UI executor, so scripts run on the
     * UI thread even when dispatch itself happens on the caller's thread.
     */
    public void runJavascriptOnUi(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                evaluateScript(script);
            }
        });
    }

    @Override
    public void executeSendToRender(final RenderCallContext context, final SendToRenderCallback sendToRenderCallback) {
        if (sendToRenderCallback != null) {
            String eventId = context.getEventId();
            callbacks.put(eventId, sendToRenderCallback);
        }
        // Any value other than "yes", including an absent config, builds and dispatches the
        // message on the calling thread.
        if (!"yes".equalsIgnoreCase(RVProxy.get(RVConfigService.class).getConfigWithProcessCache("h5_postWebOnUi", null))) {
            try {
                dispatchToRender(context, sendToRenderCallback);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
            return;
        }
        // post to the UI thread when h5_postWebOnUi is enabled
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatchToRender(context, sendToRenderCallback);
                } catch (Throwable e) {
                    RVLogger.e(TAG, e);
                }

            }
        });
    }

    public void invokeAlipayJSBridge(JSONObject jsonObject) {
        // Serializing the already serialized string yields a quoted JS string literal, so
        // _invokeJS receives a string; e.g. {"func":"a"} becomes "{\"func\":\"a\"}".
        String script = "AlipayJSBridge._invokeJS(" + JSON.toJSONString(jsonObject.toJSONString()) + ")";
        // The typeof guard makes the call a no-op when the page has not defined AlipayJSBridge as
        // an object, and the message is then not delivered.
        runJavascriptOnUi("javascript:(function(){if(typeof AlipayJSBridge === 'object'){" + script + "}})();");
        RVLogger.d(TAG,"jsapi rep:" + script);
    }
}
