package com.alibaba.triver.kit.api.orange;

import android.content.Context;

import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the mini-app container's remote switches: each is read from the remote config
 * group "triver_common_config" when asked.
 */
public class TROrangeController {

    private static final String GROUP = "triver_common_config";

    private static String config(String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig(GROUP, key, defaultValue);
    }

    /** The scheme and host that an IDE panel address is appended to. */
    public static String getIDEPanelSocketPrefix() {
        return config("idePanelSocketPrefix", "wss://");
    }

    /** The JSON of the IDE panel's black lists, or null. */
    public static String getIDEPanelBlackList() {
        return config("idePanelBlackList", null);
    }

    /** The debug page that a debug link is handed to (its query goes after it), or "". */
    public static String z0() {
        return config("debugPageUrl", "");
    }

    /** Makes the switches current before a link is opened (they are read on each ask here). */
    public static void i0(Context context) {
    }

    /** Whether an app's configured data requests are preloaded while it is prepared. */
    public static boolean w() {
        return "true".equals(config("enableDataPreload", "false"));
    }

    /** Whether links from the preload spm may open in a sub-process. */
    public static boolean B() {
        return "true".equals(config("enableSubProcessByLink", "false"));
    }

    /** Whether a debug app's menu offers the debug panel. */
    public static boolean K() {
        return "true".equals(config("debugPanelEnabled", "false"));
    }

    public static boolean isDebugProxyDisabled() {
        return "true".equals(config("debugProxyDisabled", "false"));
    }

    public static boolean k() {
        return isDebugProxyDisabled();
    }

    /**
     * Whether an app takes the hybrid package host: its app id or its template id (may be null)
     * is in the comma-separated list "hybridVhostList", or the list is "all"; off by default.
     */
    public static boolean isHybridVhostEnabled(String appId, String templateId) {
        String list = config("hybridVhostList", "");
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String item : list.split(",")) {
            String id = item.trim();
            if ("all".equals(id) || (!id.isEmpty() && (id.equals(appId) || id.equals(templateId)))) {
                return true;
            }
        }
        return false;
    }

    /** Whether mini-apps are kept out of the sub-process (remote switch, off by default). */
    public static boolean isSubProcessDisabled() {
        return "true".equals(config("subProcessDisabled", "false"));
    }

    /** The longest time, in seconds, that a prefetched gateway answer is kept ("mtopCacheMaxSeconds"). */
    public static long Q() {
        try {
            return Long.parseLong(config("mtopCacheMaxSeconds", "30"));
        } catch (NumberFormatException e) {
            return 30;
        }
    }

    /** How long, in milliseconds, an offline-cache update is waited for ("zcacheUpdateTimeout"). */
    public static long getZCacheUpdateTimeout() {
        try {
            return Long.parseLong(config("zcacheUpdateTimeout", "3000"));
        } catch (NumberFormatException e) {
            return 3000;
        }
    }

    /** Whether the background update of the mini-app framework package is switched off ("disableAsyncUpdateAppx"). */
    public static boolean isAsyncUpdateAppxDisabled() {
        return "true".equals(config("disableAsyncUpdateAppx", "false"));
    }

    /** Whether an embedded web view's bridge is open only on the server's trusted addresses ("embedWebViewBridgeCheck"). */
    public static boolean L() {
        return "true".equals(config("embedWebViewBridgeCheck", "false"));
    }

    /** Whether an app's end sweeps all expired app infos once rather than checking that app ("enableClearExpiredInfo"). */
    public static boolean isClearExpiredInfoEnabled() {
        return "true".equals(config("enableClearExpiredInfo", "false"));
    }

    /** Whether the basic mini-app page renderer is preloaded (remote switch "enableBasicRenderPreload", off). */
    public static boolean enableBasicRenderPreload() {
        return "true".equals(config("enableBasicRenderPreload", "false"));
    }

    /** Whether the web core's early t2 event (13) also counts as the page's t2 time (off unless set). */
    public static boolean enableUcT2AsyncEvent() {
        return "true".equals(config("enableUcT2AsyncEvent", "false"));
    }

    /** Whether the app's pages type into inputs in the page itself (off unless set). */
    public static boolean enableInPageInput(com.alibaba.ariver.app.api.App app) {
        return "true".equals(config("enableInPageInput", "false"));
    }
}
