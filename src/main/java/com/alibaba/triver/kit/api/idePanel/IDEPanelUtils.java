/*
 * Streams debugging telemetry for one app id at a time to a WebSocket server: page start, resource
 * loads, startup data, system info, API calls and selected errors. Call startDebug first to set
 * the enabled flag, the current app id and the blacklist; connect then builds a fresh
 * HandlerThread and opens the socket on it. Each report method builds a typed JSON payload, and
 * sendMessage posts it to that thread, where sendRaw either writes it or queues it until
 * onSocketOpen drains the queue. stopDebug, or a socket close or error, clears the state and tears
 * down the thread, the socket, the queue and the message counter.
 */
package com.alibaba.triver.kit.api.idePanel;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.monitor.ErrReportBean;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IPerfToolSocketEventProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alipay.android.phone.mobilesdk.socketcraft.api.DefaultWebSocketClient;
import com.alipay.android.phone.mobilesdk.socketcraft.api.WebSocketCallback;

import java.io.Serializable;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class IDEPanelUtils {

    /**
     * Master switch set by startDebug and cleared by stopDebug; every report method, connect and
     * isSocketOpen check it first.
     */
    private static volatile boolean enabled;
    /**
     * Set by pauseDebug and cleared by resumeDebug; it only silences the report methods, while
     * heartbeats and already queued messages still go out.
     */
    private static volatile boolean suspended;

    private static volatile String currentAppId;
    /**
     * Replaced by loadBlackList on each startDebug; a config with null lists filters nothing.
     */
    private static volatile BlackListConfig blackList;

    private static DefaultWebSocketClient socket;
    private static HandlerThread handlerThread;
    private static Handler handler;
    /**
     * Holds serialized envelopes that were built while the socket was not yet open; emptied by the
     * open callback or discarded by releaseConnection.
     */
    private static Queue<String> pendingMessages = new ConcurrentLinkedQueue<String>();
    /**
     * Numbers envelopes and heartbeats from 0 in one shared sequence, and is reset to 0 by
     * releaseConnection so each connection starts again.
     */
    private static final AtomicInteger messageCounter = new AtomicInteger();

    /**
     * 发送心跳
     *
     */
    private static void sendHeartbeat() {
        // Heartbeats are never queued, so one that falls due while the socket is closed is
        // dropped.
        if (!isSocketOpen()) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("messageId", messageCounter.getAndIncrement());
        object.put("type", "heartbeat");
        sendRaw(object.toJSONString());
    }

    public static void reportPageStart(String pageStartModel, String url, long pageStartCost) {
        if (!enabled || suspended) {
            return;
        }
        try {
            // The model string must parse into a JSON object; a parse failure is logged and the
            // report is dropped.
            JSONObject object = JSON.parseObject(pageStartModel);
            object.put("pageUrl", url);
            // A cost of zero or less is left out of the payload rather than sent.
            if (pageStartCost > 0) {
                object.put("pageStartCost", pageStartCost);
            }
            sendMessage(wrapMessage("pageStartModel", object));
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }

    }

    public static void reportResource(String url, int statusCode, long requestTime, long responseTime, long dataSize) {
        if (!enabled || suspended) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (blackList != null && blackList.resource != null && blackList.resource.size() > 0) {
            for (String prefix : blackList.resource) {
                if (url.startsWith(prefix)) {
                    return;
                }
            }
        }
        JSONObject object = new JSONObject();
        object.put("url", url);
        object.put("statusCode", statusCode);
        object.put("requestTime", requestTime);
        object.put("responseTime", responseTime);
        // Derived from the two timestamps, e.g. request 1000 and response 1250 give 250; when the
        // collector has no request time it passes 0, so the cost equals the response time.
        object.put("timeCost", responseTime - requestTime);
        object.put("dataSize", dataSize);
        sendMessage(wrapMessage("Resource", object));
    }

    public static void reportStartUp(String startUpModel) {
        if (!enabled || suspended) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(startUpModel);
            sendMessage(wrapMessage("startUpModel", object));
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }

    }

    public static void reportSystemInfo(String appType, String appVersion) {
        if (!enabled || suspended) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("deviceModel", Build.BRAND + " " + Build.MODEL);
        object.put("osVersion", Build.VERSION.RELEASE);
        object.put("clientVersion", RVKernelUtils.getClientVersion());
        object.put("appxVersion", appVersion);
        object.put("appName", appType);
        object.put("platform", "Android");
        sendMessage(wrapMessage("SystemInfo", object));
    }

    /**
     * Returns without doing anything unless startDebug ran first, because it checks the enabled
     * flag.
     */
    public synchronized static void connect(final String address) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // startThread first releases any existing connection, so every call discards the previous
        // socket, handler and pending queue.
        startThread();
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isSocketOpen()) {
                        return;
                    }
                    // The final address is the configured prefix plus the caller's address, and
                    // the socket is opened on the handler thread.
                    String url = TROrangeController.getIDEPanelSocketPrefix() + address;
                    socket = new DefaultWebSocketClient(new URI(url), null, new WebSocketCallback() {
                        @Override
                        public void onSocketClose() {
                            RVLogger.d("IDEPanel", "onSocketClose");
                            // A close or error ends the whole debug session through stopDebug,
                            // which also disables further reports.
                            stopDebug(currentAppId);
                        }

                        @Override
                        public void onSocketError(String errorMessage) {
                            RVLogger.e("IDEPanel", "onSocketError : " + errorMessage);
                            TRiverUtils.showMessage("链接IDE调试服务器出错 ：" + errorMessage);
                            stopDebug(currentAppId);
                        }

                        @Override
                        public void onSocketOpen() {
                            RVLogger.d("IDEPanel", "onSocketOpen");
                            TRiverUtils.showMessage("链接IDE调试服务器成功");
                            JSONObject object = new JSONObject();
                            object.put("type", "ClientConnected");
                            // This handshake object goes straight to sendMessage without the
                            // wrapMessage layer, so the server receives data
                            // {"type":"ClientConnected"} inside the send envelope.
                            sendMessage(object);
                            if (handler != null) {
                                // Starts the 30-second heartbeat loop only once the socket is
                                // open.
                                handler.postDelayed(new HeartbeatTask(), 30 * 1000L);
                            }
                            // Each queued string is already a complete envelope, so it is
                            // re-posted through sendMessageAsync as is and keeps its original
                            // messageId.
                            while (pendingMessages != null && pendingMessages.size() > 0 && socket != null
                                && socket.isOpen()) {
                                sendMessageAsync(pendingMessages.poll());
                            }
                        }

                        @Override
                        public void onSocketMessage(String msg) {
                            RVLogger.d("IDEPanel", "onSocketMessage : " + msg);
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            try {
                                // Expects a JSON object with a data.type field; only two commands
                                // reach the proxy, and any other type is ignored.
                                JSONObject root = JSON.parseObject(msg);
                                if (root == null) {
                                    return;
                                }
                                JSONObject data = root.getJSONObject("data");
                                if (data != null && data.getString("type") != null) {
                                    String type = data.getString("type");

                                    IPerfToolSocketEventProxy proxy = RVProxy.get(IPerfToolSocketEventProxy.class);
                                    if (proxy != null) {
                                        if ("commitAppLaunchStat".equals(type)) {
                                            proxy.onCommitAppLaunchStat();
                                        } else if ("clearUcHttpCache".equals(type)) {
                                            proxy.onClearUcHttpCache();
                                        }
                                    }

                                }

                            } catch (Throwable e) {
                                RVLogger.e("IDEPanel", e);
                            }
                        }

                        @Override
                        public void onSocketMessage(ByteBuffer data) {
                            RVLogger.d("IDEPanel", "onSocketMessageByteBuffer");
                        }
                    });
                    TRiverUtils.showMessage("开始链接IDE调试服务器");
                    socket.connectWithSSL();
                } catch (Exception e) {
                    RVLogger.e("IDEPanel", e);
                }
            }
        });

    }

    static void heartbeat() {
        sendHeartbeat();
    }

    /**
     * Takes effect only when the id matches the current one, so a different app cannot end another
     * app's session.
     */
    public synchronized static void stopDebug(String appId) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(appId) || !appId.equals(currentAppId)) {
            return;
        }
        enabled = false;
        currentAppId = null;
        releaseConnection();
    }

    /**
     * Debugs under the fixed id "APP_GLOBAL", which stopDebug, pauseDebug and resumeDebug must
     * then be given.
     */
    public synchronized static void startGlobalDebug() {
        startDebug("APP_GLOBAL");
    }

    /**
     * Sets the state but does not connect; report calls made before connect creates a handler are
     * dropped by sendMessage instead of being queued.
     */
    public synchronized static void startDebug(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        loadBlackList();
        enabled = true;
        currentAppId = appId;

    }

    /**
     * Builds the inner layer, e.g. {"type":"Resource","data":{...}}; sendMessage then nests it as
     * data in {"messageId":n,"type":"send"}.
     */
    private static JSONObject wrapMessage(String type, JSONObject object) {
        JSONObject message = new JSONObject();
        message.put("data", object);
        message.put("type", type);
        return message;
    }

    /**
     * An empty or unparseable config falls back to an empty BlackListConfig rather than keeping
     * the previous list.
     */
    private static void loadBlackList() {
        String list = TROrangeController.getIDEPanelBlackList();
        if (TextUtils.isEmpty(list)) {
            blackList = new BlackListConfig();
            return;
        }
        try {
            blackList = JSON.parseObject(list, BlackListConfig.class);
        } catch (Exception e) {
            RVLogger.w("IDEPanel", "parse black list error", e);
            blackList = new BlackListConfig();
        }
    }

    /**
     * True only while enabled and only for the exact id passed to startDebug.
     */
    public static boolean isDebugging(String appId) {
        if (!enabled) {
            return false;
        }
        return !TextUtils.isEmpty(appId) && appId.equals(currentAppId);
    }

    /**
     * Reports closed whenever debugging is disabled, even if a socket object still exists, and any
     * exception counts as closed.
     */
    private static boolean isSocketOpen() {
        try {
            if (!enabled) {
                return false;
            }
            if (socket == null) {
                return false;
            }
            return socket.isOpen();
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }
        return false;
    }

    /**
     * Pauses only the matching app's reporting; connect state is untouched.
     */
    public synchronized static void pauseDebug(String appId) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(appId) || !appId.equals(currentAppId)) {
            return;
        }
        suspended = true;
    }

    /**
     * The thread name appears in thread dumps; a failure here leaves handler null, which connect
     * checks.
     */
    private synchronized static void startThread() {
        try {
            releaseConnection();
            handlerThread = new HandlerThread("IDE_DEBUG_CONNECT");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }

    }

    /**
     * Clears the queue and callbacks before closing the socket, so nothing is sent after teardown;
     * each step catches its own exception so a failure in one does not skip the socket close.
     */
    private synchronized static void releaseConnection() {
        try {
            pendingMessages.clear();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (handlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // quitSafely lets messages that are already due finish; API levels below
                    // JELLY_BEAN_MR2 lack it and use quit.
                    handlerThread.quitSafely();
                } else {
                    handlerThread.quit();
                }
                handlerThread = null;
            }
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }

        messageCounter.set(0);
    }

    /**
     * Like pauseDebug, this works only for the current app id and does nothing when debugging is
     * off.
     */
    public synchronized static void resumeDebug(String appId) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(appId) || !appId.equals(currentAppId)) {
            return;
        }
        suspended = false;
    }

    public static void reportApi(String apiName, long timeCost, JSONObject param, JSONObject retData, boolean sync,
        long startTime, long endTime, String source) {
        if (!enabled || suspended) {
            return;
        }
        // The blacklist is matched against a composed name, not always the raw API name.
        if (blackList != null && blackList.jsapi != null && blackList.jsapi.size() > 0) {
            String apiNameForBlack;
            // For example, internalAPI with param method "foo" is matched as "internalAPI.foo",
            // and an API "x" from source "render" as "render.x"; the internalAPI rule is checked
            // first.
            if ("internalAPI".equals(apiName) && param != null && param.containsKey("method")) {
                apiNameForBlack = "internalAPI." + param.getString("method");
            } else if ("render".equals(source)) {
                apiNameForBlack = "render." + apiName;
            } else {
                apiNameForBlack = apiName;
            }
            if (blackList.jsapi.contains(apiNameForBlack)) {
                return;
            }
        }

        JSONObject object = new JSONObject();
        object.put("apiName", apiName);
        object.put("timeCost", timeCost);
        object.put("isSync", sync);
        object.put("param", param);
        object.put("retData", retData);
        object.put("startTime", startTime);
        object.put("endTime", endTime);
        object.put("source", source);
        sendMessage(wrapMessage("Api", object));

    }

    public static void reportError(ErrReportBean errorBean) {
        if (!enabled || suspended) {
            return;
        }
        if (errorBean == null) {
            return;
        }
        // Only JSAPI result errors and JS framework errors are forwarded; every other type is
        // dropped.
        if (!"RV_JSAPI_RESULT_ERROR".equals(errorBean.errorType) &&
            !"RV_JSFRAMEWORK_ERROR".equals(errorBean.errorType)) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        JSONObject errorObject = new JSONObject();
        errorObject.put("errorType", errorBean.errorType);
        // Null codes and messages become empty strings so the fields are always present.
        errorObject.put("errorCode", errorBean.errorCode == null ? "" : errorBean.errorCode);
        errorObject.put("errorMsg", errorBean.errorMsg == null ? "" : errorBean.errorMsg);
        errorObject.put("timeStamp", timestamp);

        Map<String, String> extData = errorBean.extParams;
        if (extData != null && extData.size() > 0) {

            try {
                // The commonDatas JSON is reduced to its non-empty appId, pluginId and url, then
                // stored as a string, not as a nested object.
                if (!TextUtils.isEmpty(errorBean.extParams.get("commonDatas"))) {
                    JSONObject commonInfo = JSON.parseObject(errorBean.extParams.get("commonDatas"));
                    if (commonInfo != null) {
                        JSONObject commonData = new JSONObject();
                        String appId = commonInfo.getString("appId");
                        String pluginId = commonInfo.getString("pluginId");
                        String url = commonInfo.getString("url");
                        if (!TextUtils.isEmpty(appId)) {
                            commonData.put("appId", appId);
                        }
                        if (!TextUtils.isEmpty(pluginId)) {
                            commonData.put("pluginId", pluginId);
                        }
                        if (!TextUtils.isEmpty(url)) {
                            commonData.put("url", url);
                        }
                        errorObject.put("commonInfo", commonData.toJSONString());
                    }

                }

            } catch (Throwable e) {
                RVLogger.e("IDEPanel", e);
            }

            // extDatas is passed through as an unparsed string.
            if (!TextUtils.isEmpty(errorBean.extParams.get("extDatas"))) {
                errorObject.put("extraInfo", errorBean.extParams.get("extDatas"));
            }

        }

        sendMessage(wrapMessage("Error", errorObject));

    }

    public static void sendMessage(final JSONObject message) {
        if (message == null) {
            return;
        }
        // Copied to a local so a concurrent releaseConnection setting the field to null cannot
        // fail between the check and the post.
        Handler currentHandler = handler;
        if (currentHandler == null) {
            return;
        }
        currentHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject root = new JSONObject();
                // The id is taken when the task runs on the handler thread, not when the caller
                // reports, so ids follow the order in which messages are sent.
                root.put("messageId", messageCounter.getAndIncrement());
                root.put("type", "send");
                root.put("data", message);
                sendRaw(root.toJSONString());
            }
        });
    }

    /**
     * Sends an already serialized envelope without adding a new messageId.
     */
    private static void sendMessageAsync(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Handler currentHandler = handler;
        if (currentHandler == null) {
            return;
        }
        currentHandler.post(new Runnable() {
            @Override
            public void run() {
                sendRaw(message);
            }
        });
    }

    private static void sendRaw(String message) {
        if (message == null) {
            return;
        }
        try {
            if (!isSocketOpen()) {
                // Queues only while debugging is enabled; after stopDebug, unsent messages are
                // discarded.
                if (enabled && (socket == null || !socket.isOpen())) {
                    pendingMessages.offer(message);
                }
                return;
            }
            socket.send(message);
        } catch (Exception e) {
            RVLogger.e("IDEPanel", e);
        }
    }

    /**
     * Parsed from remote config: resource holds URL prefixes and jsapi holds exact composed API
     * names.
     */
    public static class BlackListConfig implements Serializable {
        public List<String> resource;
        public List<String> jsapi;
    }

    /**
     * Each run removes its own pending copy before sending and reposts itself every 30 seconds, so
     * only one copy stays scheduled; releaseConnection nulls the handler, which ends the loop.
     */
    private static class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            if (handler != null) {
                try {
                    handler.removeCallbacks(this);
                    heartbeat();
                    handler.postDelayed(this, 30 * 1000L);
                } catch (Throwable e) {
                    RVLogger.e("IDEPanel", e);
                }
            }
        }
    }

}
