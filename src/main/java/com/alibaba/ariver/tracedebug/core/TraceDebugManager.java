/*
 * Owns one app's trace-debug session. The constructor creates the reporter and the native perf
 * monitor, sets both base times to now and notifies TraceDebugPoint.onInit.
 * startWebSocketConnection settles the tiny-app base time, may start the perf monitor, collects
 * device info, creates the channel with this object as its callback, shows a panel when no address
 * was forced, and connects on a background executor. The channel then calls back here: onConnect
 * hands the channel to the reporter and sends device info; onMessage parses JSON commands;
 * onDisconnect tears everything down through exitTraceDebug and fires onStop. A null webSocketUrl
 * field marks panel mode, and the connect and disconnect callbacks read it to decide whether to
 * toggle the panel.
 */
package com.alibaba.ariver.tracedebug.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.NetworkUtil;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.tracedebug.bean.DeviceInfo;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 探针调试管理器
 *
 */
public class TraceDebugManager implements TraceDebugWSChannelCallback {
    private static final String logTag = "AriverTraceDebug:" + TraceDebugManager.class.getSimpleName();
    private App app;
    private TraceDebugMode debugMode;
    private String webSocketUrl;
    /**
     * Stays null until collectDeviceInfo runs inside startWebSocketConnection.
     */
    private DeviceInfo deviceInfo;

    private TraceDataReporter dataReporter;
    private TraceDebugWSChannel wsChannel;
    private TraceDebugViewManager viewManager;
    private TraceDebugNativePerfMonitor nativePerfMonitor;

    public TraceDebugManager(App app, String webSocketAddr, TraceDebugMode debugMode) {
        this.app = app;
        this.webSocketUrl = webSocketAddr;
        this.debugMode = debugMode;
        //1: create report data manager
        //日志收集器
        this.dataReporter = new TraceDataReporter(app);

        //2: reset default setting
        this.nativePerfMonitor = new TraceDebugNativePerfMonitor(app, dataReporter);
        // Both base times get the same instant, so offsets start at zero until
        // startWebSocketConnection or applyInitialStartupTime replaces one of them.
        long currentTimeMillis = System.currentTimeMillis();
        this.dataReporter.setAppxStartupBaseTime(currentTimeMillis);
        this.dataReporter.setTinyAppStartupBaseTime(currentTimeMillis);

        //3: onInit
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(this.app).create();
        if (traceDebugPoint != null) {
            traceDebugPoint.onInit(this.dataReporter, this.debugMode);
        }
    }

    private void handleProtocolMessage(JSONObject messageObj) {
        // A message with no type key is ignored, and unknown types fall through the switch; a type
        // key whose value is null makes the switch throw, which onMessage catches.
        if (messageObj.containsKey("type")) {
            String type = messageObj.getString("type");
            switch (type) {
                case "disconnect":
                    // Only the channel is closed here; the rest of the teardown is left to the
                    // onDisconnect callback.
                    wsChannel.close();
                    break;
                case "getDeviceInfo":
                    sendDeviceInfo();
                    break;
                case "refresh":
                    sendRefresh();
                    break;
            }
        }
    }

    private void collectDeviceInfo() {
        // The model from the app info manager is preferred; the app's own stored model is the
        // fallback.
        AppModel appModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make(app.getAppId()));
        if (appModel == null) {
            appModel = app.getData(AppModel.class);
        }

        //init device information
        deviceInfo = DeviceInfo.getDeviceInfo();
        // The fields below are filled only when some model was found, and that model's app info
        // model is used without a null check.
        if (appModel != null) {
            deviceInfo.setAppId(appModel.getAppId());
            deviceInfo.setAppName(appModel.getAppInfoModel().getName());
            deviceInfo.setAppVersion(appModel.getAppVersion());
            deviceInfo.setAppHome(appModel.getAppInfoModel().getMainUrl());
            deviceInfo.setPackageSize(appModel.getAppInfoModel().getPackageSize());
        }
        // Records the base times as they stand at collection time; startWebSocketConnection
        // updates the tiny-app base time before calling this.
        deviceInfo.setStartTime(dataReporter.getAppxStartupBaseTime());
        deviceInfo.setBaseTime(dataReporter.getTinyAppStartupBaseTime());

        //设置配置项目页面数量
        AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
        if (appConfigModel != null) {
            // The page count is the number of pages listed in the app's config model.
            deviceInfo.setConfigPageNum(appConfigModel.getPages().size());
        }

        AppContext appContext = app.getAppContext();
        if (appContext != null) {
            try {
                // The application context is used for the network type and package lookups below.
                Context context = appContext.getContext().getApplicationContext();
                //network type
                deviceInfo.setDevNetworkType(NetworkUtil.getDetailNetworkType(context));

                //appx version
                AppModel appXModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make("66666692"));
                if (appXModel != null && appXModel.getExtendInfos().containsKey("appxVersion")) {
                    deviceInfo.setAppxVersion(appXModel.getExtendInfos().getString("appxVersion"));
                }

                //package name and version
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                String applicationName = null;

                // The label resource is preferred, then the non-localized label; if both are
                // empty, the client name keeps its default.
                if (packageInfo.applicationInfo.labelRes != 0) {
                    applicationName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
                } else if (packageInfo.applicationInfo.nonLocalizedLabel != null) {
                    applicationName = packageInfo.applicationInfo.nonLocalizedLabel.toString();
                }

                if (!TextUtils.isEmpty(applicationName)) {
                    deviceInfo.setClientName(applicationName);
                }
                deviceInfo.setClientVersion(packageInfo.versionName);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        RVLogger.d(logTag, "mDeviceInfo: " + deviceInfo.toString());
    }

    private void sendDeviceInfo() {
        try {
            // Wrapped in try/catch so that a send failure cannot break onConnect or message
            // handling.
            dataReporter.sendTraceMessage(TraceProtocolType.getDeviceInfo, deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRefresh() {
        try {
            // refresh carries no data and is sent only when the channel is connected.
            dataReporter.sendTraceMessage(TraceProtocolType.refresh, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNativePerfMonitor() {
        if (nativePerfMonitor != null) {
            RVLogger.d(logTag, "startNativePerfMonitor...");
            nativePerfMonitor.start();
        }
    }

    private void stopNativePerfMonitor() {
        if (nativePerfMonitor != null) {
            RVLogger.d(logTag, "stopNativePerfMonitor...");
            nativePerfMonitor.stop();
        }
    }

    @Override
    public void onDisconnect(String id) {
        RVLogger.d(logTag, "onConnectClosed id:" + id);

        // The panel is toggled only in panel mode and while the app still runs; this check must
        // come before exitTraceDebug, which nulls both the URL and the view manager.
        if (webSocketUrl == null && !app.isExited()) {
            viewManager.togglePanel();
        }
        exitTraceDebug();

        //Stop trace debug point
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(this.app).create();
        if (traceDebugPoint != null) {
            traceDebugPoint.onStop();
        }
    }

    @Override
    public void onClose(String id, int error, String errorMessage) {
        // Only logs; teardown happens in onDisconnect, not here.
        RVLogger.e(TraceDebugManager.logTag, "onConnectError id:" + id + " ,error:" + error + " ,errorMessage:" + errorMessage);
    }

    @Override
    public void onMessage(String message) {
        RVLogger.e(logTag, "onMessage message:" + message);
        try {
            // Parse failures and handler exceptions alike are reported through onClose with error
            // 1, which only logs them.
            JSONObject messageObj = JSON.parseObject(message);
            RVLogger.d(logTag, messageObj.toJSONString());
            handleProtocolMessage(messageObj);
        } catch (Exception e) {
            onClose("", 1, String.format("data parse error, message=%s", message));
        }
    }

    @Override
    public void onConnect(String id) {
        RVLogger.d(logTag, "onChannelConnected id: " + id);
        //start data sync
        dataReporter.setChannel(wsChannel); //set websocket channel to reporter
        if (webSocketUrl == null) {
            viewManager.togglePanel();
        }

        // Device info goes out on every connect, using what collectDeviceInfo gathered before the
        // channel was created.
        sendDeviceInfo();

        //Start trace debug point
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(this.app).create();
        if (traceDebugPoint != null) {
            traceDebugPoint.onStart(this.dataReporter, debugMode);
        }
    }

    @Override
    public void onBinary(byte[] msg) {
        // The bytes are decoded with the platform default charset.
        onMessage(new String(msg));
    }

    protected void exitTraceDebug() {
        RVLogger.d(logTag, "exitTraceDebug...");
        // The monitor is stopped even when no channel exists.
        stopNativePerfMonitor();
        //close web socket
        if (wsChannel != null) {
            RVLogger.d(logTag, "close channel...");
            wsChannel.close();
        }

        // Nulling the channel lets a later startWebSocketConnection create a fresh one; nulling
        // webSocketUrl drops any forced address, so a reconnect falls back to panel mode.
        wsChannel = null;
        webSocketUrl = null;
        viewManager = null;
    }

    public TraceDataReporter getDataReporter() {
        return dataReporter;
    }

    protected void startWebSocketConnection(App mApp, String userAgent) {
        // Any call while a channel exists does nothing, so repeated init calls do not open a
        // second connection.
        if (wsChannel != null) {
            return;
        }

        //创建连接 ----------------------------------------------------------------------------
        String channelId = BundleUtils.getString(mApp.getStartParams(), "channelId");

        // Without a channelId start parameter nothing starts: no monitor, no device info and no
        // channel.
        if (TextUtils.isEmpty(channelId)) {
            RVLogger.d(logTag, "init ws...channelId is null, return");
            return;
        }

        RVLogger.d(logTag, "init...");
        //init tiny startup time
        long tinyStartTime = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create().getTinyAppStartupBaseTime();
        // A non-positive value from the point falls back to the appx base time, e.g. 0 becomes the
        // time taken in the constructor.
        if (tinyStartTime <= 0) {
            tinyStartTime = dataReporter.getAppxStartupBaseTime();
        }
        dataReporter.setTinyAppStartupBaseTime(tinyStartTime);
        RVLogger.d(logTag, "setTinyAppStartupBaseTime: " + tinyStartTime);

        // The native monitor runs only in TRACE_DEBUG, not in EXPERIENCE_DEBUG.
        if (debugMode == TraceDebugMode.TRACE_DEBUG) {
            startNativePerfMonitor();
        }

        // Collected after the base time update, so the device info carries the final tiny-app base
        // time.
        collectDeviceInfo();

        // The channel is created before any connect attempt, and this object receives its
        // callbacks.
        wsChannel = new TraceDebugWSChannel(mApp.getAppId(), this);
        //把连接信息发送给远端
        String webSocketUrl = this.webSocketUrl;
        if (webSocketUrl == null) {
            viewManager = new TraceDebugViewManager(mApp, debugMode);
            viewManager.showPanel();
            // The default URL is built from the channelId and the app id.
            webSocketUrl = String.format("wss://channel.example/group/connect/%s?scene=tinyAppDebug&roleType=TINYAPP&roleId=%s", channelId, mApp.getAppId());
        }
        RVLogger.d(TraceDebugManager.logTag, "start open channel connect, mWebSocketUrl: " + webSocketUrl);
        final String finalWebSocketUrl = webSocketUrl;
        final Map<String, String> headers = new HashMap<>();
        // The connection carries the page's user agent as its only header.
        headers.put("User-Agent", userAgent);
        // Connecting runs on the URGENT executor so the caller is not blocked; failures there are
        // only logged.
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d(logTag, "connect: " + finalWebSocketUrl);
                    wsChannel.connect(finalWebSocketUrl, headers);
                } catch (Exception e) {
                    RVLogger.e(TraceDebugManager.logTag, "trace debug connect error!", e);
                }
            }
        });
    }

    protected void applyInitialStartupTime(long appxStartupTime) {
        // Only the appx base time is overwritten; the tiny-app base time set earlier is kept.
        dataReporter.setAppxStartupBaseTime(appxStartupTime);
        RVLogger.d(logTag, "on initialTraceDebug, appx: " + dataReporter.getAppxStartupBaseTime() + ", client: " + dataReporter.getTinyAppStartupBaseTime());
    }

    public boolean isChannelConnected() {
        // A local copy makes the null check and the isConnected call see the same channel even if
        // exitTraceDebug clears the field in between.
        TraceDebugWSChannel channel = this.wsChannel;
        return channel != null && channel.isConnected();
    }
}
