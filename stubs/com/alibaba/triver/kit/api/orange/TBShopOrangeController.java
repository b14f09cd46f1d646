package com.alibaba.triver.kit.api.orange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the mini-app container's remote switches of shop mini apps, read from the remote
 * config group "triver_shop_config" when asked: whether the shop data cache is on (G), how many
 * minutes a cached answer stays fresh (v), and which address parameters make its key (z, a JSON
 * array of names; empty means the whole address); whether a slow shop app is downgraded to its
 * web page, that page's address prefix, and the load and package time limits by device tier (JSON
 * arrays of seconds, "shopRuntimeTimeouts" and "shopResourceTimeouts"); whether the page-component
 * script comes from the development CDN (F), whether template snapshots are drawn, and how often a
 * renderer asks for its page's snapshot.
 */
public class TBShopOrangeController {

    private static final String GROUP = "triver_shop_config";

    private static String config(String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig(GROUP, key, defaultValue);
    }

    public static boolean G() {
        return "true".equals(config("enableShopFetchCache", "true"));
    }

    public static long v() {
        try {
            return Long.parseLong(config("shopFetchCacheMinutes", "5"));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    public static JSONArray z() {
        try {
            JSONArray keys = JSON.parseArray(config("shopFetchCacheKeys", "[]"));
            return keys != null ? keys : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Whether a shop mini-app that loads too slowly is left for its web page (off unless set). */
    public static boolean enableShopDowngrade() {
        return "true".equals(config("enableShopDowngrade", "false"));
    }

    /** The web address a shop id is appended to when a shop mini-app is downgraded ("" unless set). */
    public static String getDowngradeUrlPrefix() {
        return config("shopDowngradeUrlPrefix", "");
    }

    /** Seconds a shop mini-app of the device tier (0 best, 2 weakest) may take to load: 8 unless set. */
    public static int getRuntimeTimeout(int deviceTier) {
        return timeout("shopRuntimeTimeouts", deviceTier, 8);
    }

    /** Seconds a shop mini-app of the device tier may take to load its package: 5 unless set. */
    public static int getResourceTimeout(int deviceTier) {
        return timeout("shopResourceTimeouts", deviceTier, 5);
    }

    /** The tier's entry of a JSON array of seconds by device tier, or the default. */
    private static int timeout(String key, int deviceTier, int defaultSeconds) {
        try {
            JSONArray seconds = JSON.parseArray(config(key, "[]"));
            if (seconds != null && deviceTier >= 0 && deviceTier < seconds.size()) {
                return seconds.getIntValue(deviceTier);
            }
        } catch (Exception e) {
            // a malformed value counts as none
        }
        return defaultSeconds;
    }

    /** Whether the page-component script comes from the development CDN (off unless set). */
    public static boolean F() {
        return "true".equals(config("useDevComponentCdn", "false"));
    }

    /** The web page a shop mini-app is downgraded to (its address prefix). */
    public static String q() {
        return getDowngradeUrlPrefix();
    }

    /** Whether an app's pages draw their preloaded template snapshot (off unless set). */
    public static boolean enableTemplateSnapshot(com.alibaba.ariver.app.api.App app) {
        return "true".equals(config("enableTemplateSnapshot", "false"));
    }

    /** Whether a template snapshot is drawn into the page (off unless set). */
    public static boolean enableTemplateSnapshotRender() {
        return "true".equals(config("enableTemplateSnapshotRender", "false"));
    }

    /** How many times (50 ms apart) a renderer asks for its page's template snapshot: 10 unless set. */
    public static int getTsrPollCount() {
        try {
            return Integer.parseInt(config("tsrPollCount", "10"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }
}
