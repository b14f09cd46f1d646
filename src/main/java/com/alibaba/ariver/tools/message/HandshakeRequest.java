/*
 * Builds the handshake message sent first for a bound app, as a JSON object or string. The
 * constructor snapshots the app id, the bound app's name and its page list from RVToolsManager,
 * along with device and client details. buildJsonObject reads the app's start bundle only at build
 * time, to fill in the first screen and a fixed set of start parameters. A bound app must exist
 * before construction, because the constructor dereferences getBindApp() directly.
 */
package com.alibaba.ariver.tools.message;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.tools.utils.RVToolsDeviceIdHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class HandshakeRequest extends BaseRequest{

    private String appId;
    private String appName;
    private PhoneInfo2 phoneInfo;
    private ClientInfo clientInfo;

    /**
     * A copy from RVToolsCommonUtil.getPages, so it is never null but may be empty.
     */
    private List<String> pages;

    public HandshakeRequest(String appId) {
        super(MessageType.HANDSHAKE);
        this.appId = appId;
        this.phoneInfo = new PhoneInfo2();
        this.clientInfo = new ClientInfo();

        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.appName = rvToolsManager.getBindApp().getAppName();
        this.pages = RVToolsCommonUtil.getPages(rvToolsManager.getBindApp());
    }

    /**
     * Copies a fixed list of start keys into JSON, using "" for any key that is missing, so the
     * receiver always sees the same key set. The "appId" value comes from this request, not from
     * the bundle.
     */
    private JSONObject parseStartParam(Bundle startParams) {
        RVLogger.d("HandshakeRequest", "parseStartParam " + startParams);
        JSONObject startParamJson = new JSONObject();
        startParamJson.put("appId", this.appId);
        String nbsv = BundleUtils.getString(startParams, "nbsv", "");
        startParamJson.put("nbsv", nbsv);
        String nbsource = BundleUtils.getString(startParams, "nbsource", "");
        startParamJson.put("nbsource", nbsource);
        String nbprefer = BundleUtils.getString(startParams, "nbprefer", "");
        startParamJson.put("nbprefer", nbprefer);
        String nboffline = BundleUtils.getString(startParams, "nboffline", "");
        startParamJson.put("nboffline", nboffline);
        String nbtoken = BundleUtils.getString(startParams, "nbtoken", "");
        startParamJson.put("nbtoken", nbtoken);
        String enableBugme = BundleUtils.getString(startParams, "enableBugme", "");
        startParamJson.put("enableBugme", enableBugme);
        String chInfo = BundleUtils.getString(startParams, "chInfo", "");
        startParamJson.put("chInfo", chInfo);
        String channelId = BundleUtils.getString(startParams, "channelId", "");
        startParamJson.put("channelId", channelId);
        String enablePolyfillWorker = BundleUtils.getString(startParams, "enablePolyfillWorker", "");
        startParamJson.put("enablePolyfillWorker", enablePolyfillWorker);
        String isRemoteDebug = BundleUtils.getString(startParams, "isRemoteDebug", "");
        startParamJson.put("isRemoteDebug", isRemoteDebug);
        String appxRouteFramework = BundleUtils.getString(startParams, "appxRouteFramework", "");
        startParamJson.put("appxRouteFramework", appxRouteFramework);
        String appVersion = BundleUtils.getString(startParams, "appVersion", "");
        startParamJson.put("appVersion", appVersion);
        String version = BundleUtils.getString(startParams, "version", "");
        startParamJson.put("version", version);
        RVLogger.d("HandshakeRequest", "parseStartParam - startParamJson " + startParamJson.toJSONString());
        return startParamJson;
    }


    /**
     * Assembles the full handshake payload, combining the constructor snapshot with values read
     * now from the start bundle.
     */
    public JSONObject buildJsonObject() {
        JSONObject dataJson = new JSONObject();
        dataJson.put("messageType", this.getType());
        dataJson.put("appId", this.appId);
        dataJson.put("appName", this.appName);
        dataJson.put("phoneInfo", this.phoneInfo.toJsonObject());
        dataJson.put("clientInfo", this.clientInfo.toJsonObject());
        dataJson.put("pages", this.pages);

        // The bundle is read at build time, so it reflects the start params as they are when the
        // message is sent.
        Bundle startBundle = RVProxy.get(RVToolsManager.class).getContext().getStartParams();
        String firstScreen;
        // An explicit "firstScreen" start param wins; otherwise the first configured page is used.
        // For example, with no such key and pages ["pages/index/index", "pages/a"], firstScreen
        // becomes "pages/index/index". If the key is absent and pages is empty, get(0) throws
        // IndexOutOfBoundsException.
        if (startBundle.containsKey("firstScreen")) {
            firstScreen = startBundle.getString("firstScreen");
        } else {
            firstScreen = pages.get(0);
        }
        dataJson.put("firstScreen", firstScreen);
        dataJson.put("startParam", parseStartParam(startBundle));
        return dataJson;
    }

    public String toJsonString() {
        return buildJsonObject().toJSONString();
    }

    /**
     * Client details; the three package-related fields default to "" and keep that value if
     * reading the app model fails.
     */
    static class ClientInfo {
        private String clientPlatform;
        private String clientVersion;
        private String developerVersion = "";
        private String packageUrl = "";
        private String packageSize = "";

        ClientInfo() {
            this.clientPlatform = detectPlatform();
            this.clientVersion = RVKernelUtils.getClientVersion();

            {
                // Any failure in this chain, such as a missing app model or app info, is
                // swallowed, and the fields keep their "" defaults or whatever values were set
                // before the failure.
                try {
                    RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                    AppModel appModel = rvToolsManager.getBindApp().getAppModel();
                    this.developerVersion = appModel.getAppInfoModel().getDeveloperVersion();
                    this.packageUrl = appModel.getAppInfoModel().getPackageUrl();
                    this.packageSize = appModel.getAppInfoModel().getPackageSize();
                } catch (Throwable throwable) {
                }
            }
        }

        /**
         * Maps the current process name to a client label by substring match, checked in order,
         * with "Unknown" as the fallback.
         */
        private static String detectPlatform() {
            String processName = ProcessUtils.getProcessName();
            if (processName.contains("com.eg.android.AlipayGphone")) {
                return "Alipay";
            } else if (processName.contains("com.taobao.taobao")) {
                return "Taobao";
            } else {
                return "Unknown";
            }
        }

        JSONObject toJsonObject() {
            JSONObject clientInfoJson = new JSONObject();
            clientInfoJson.put("clientPlatform", clientPlatform);
            clientInfoJson.put("clientVersion", clientVersion);
            clientInfoJson.put("developerVersion", developerVersion);
            clientInfoJson.put("packageUrl", packageUrl);
            clientInfoJson.put("packageSize", packageSize);
            return clientInfoJson;
        }

    }

    /**
     * Device details captured once, when the object is created; phoneId goes through
     * RVToolsDeviceIdHelper, so its form depends on the detected platform.
     */
    static class PhoneInfo2 {
        private String platform = "Android";
        private String phoneModel = Build.MODEL;
        private String phoneId = RVToolsDeviceIdHelper.getDeviceId();
        private String osVersion = Build.VERSION.RELEASE;

        JSONObject toJsonObject() {
            JSONObject phoneInfoJson = new JSONObject();
            phoneInfoJson.put("platform", platform);
            phoneInfoJson.put("phoneModel", phoneModel);
            phoneInfoJson.put("phoneId", phoneId);
            phoneInfoJson.put("osVersion", osVersion);
            return phoneInfoJson;
        }

    }

}
