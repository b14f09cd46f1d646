/*
 * Reads on/off switches from the "triver_common_config" config group and sends tracking events for
 * a mini app through two monitor proxies. Each config reader parses one string key with
 * Boolean.parseBoolean. It falls back to a fixed default when the group or key is missing or the
 * lookup throws. isNewContentEnabled combines one of these switches with a revision switch. The
 * tracking methods build two copies of the same ids: a flat string map for customAdvance and a
 * JSON string for trackCounter. They send nothing unless the required ids are non-empty.
 */
package com.alibaba.triver.ebiz.utils;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.android.revisionswitch.TBRevisionSwitchManager;

import java.util.HashMap;
import java.util.Map;

public class EBizUtils {
    /**
     * Delegates to CommonUtils.normalizeUrl with null as its first argument and returns its result
     * unchanged.
     */
    public static String normalizeUrl(String url) {
        return CommonUtils.normalizeUrl(null, url);
    }

    /**
     * A missing group, a missing key or any exception gives false; a value other than "true"
     * (case-insensitive) also parses to false.
     */
    public static boolean isNewAddressEnabled() {
        try {
            Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (config != null && config.get("isNewAddressEnabled") != null) {
                return Boolean.parseBoolean(config.get("isNewAddressEnabled"));
            }
        } catch (Throwable e) {
            RVLogger.e("EBizUtils", "isNewAddressEnabled error", e);
        }
        return false;
    }

    /**
     * Unlike isNewAddressEnabled, a missing group, a missing key and a thrown error all give true,
     * so the switch is only off when the key holds a non-"true" string: "TRUE" gives true, "yes"
     * gives false.
     */
    public static boolean isTriverNewContentEnable() {
        try {
            Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (config == null || config.get("triverNewContentEnable") == null) {
                return true;
            }
            return Boolean.parseBoolean(config.get("triverNewContentEnable"));
        } catch (Throwable e) {
            RVLogger.e("KitUtils", "isTriverNewContentEnable error", e);
            return true;
        }
    }

    /**
     * A null or empty appId drops the event with no log. Entries from args are put last, so a
     * caller's "trv_appid" or "spm_ori" overrides the values set here in the customAdvance map.
     * The trackCounter JSON carries only the two app id keys.
     */
    public static void trackAdvance(String bizType, String behavior, String appId, String spmOri, Map<String, String> args) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> map = new HashMap<>();
            JSONObject arg = new JSONObject();
            arg.put("trv_appid", appId);
            arg.put("miniapp_id", appId);
            map.put("trv_appid", appId);
            map.put("miniapp_id", appId);
            if (!TextUtils.isEmpty(spmOri)) {
                map.put("spm_ori", spmOri);
            }
            if (args != null && !args.isEmpty()) {
                map.putAll(args);
            }
            // Each tracking method sends the same event id "2101" with two empty strings and a
            // fresh empty map, then counts one occurrence of bizType and behavior.
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", bizType, behavior, "", "", map, new HashMap());
            RVProxy.get(ITriverAppMonitorProxy.class).trackCounter(bizType, behavior, 1, arg.toJSONString());
        }
    }

    public static void reportEvent(String eventID, String appid, String shopid, String itemid) {
        CommonUtils.reportEvent(eventID, appid, shopid, itemid);
    }

    /**
     * Both appId and itemId must be non-empty. spm_ori and logkey go only into the customAdvance
     * map, while the counter JSON holds just the app id and item id.
     */
    public static void trackItemEvent(String bizType, String behavior, String appId, String itemId, String spmOri, String logKey) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(itemId)) {
            Map<String, String> args = new HashMap<>();
            JSONObject arg = new JSONObject();
            arg.put("trv_appid", appId);
            arg.put("miniapp_id", appId);
            arg.put("item_id", itemId);
            args.put("trv_appid", appId);
            args.put("miniapp_id", appId);
            args.put("item_id", itemId);
            if (!TextUtils.isEmpty(spmOri)) {
                args.put("spm_ori", spmOri);
            }
            if (!TextUtils.isEmpty(logKey)) {
                args.put("logkey", logKey);
            }
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", bizType, behavior, "", "", args, new HashMap());
            RVProxy.get(ITriverAppMonitorProxy.class).trackCounter(bizType, behavior, 1, arg.toJSONString());
        }
    }

    /**
     * Unlike trackItemEvent, spm_ori is added to both the counter JSON and the customAdvance map
     * when present.
     */
    public static void trackShopEvent(String bizType, String behavior, String appId, String shopId, String spmOri) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(shopId)) {
            Map<String, String> args = new HashMap<>();
            JSONObject arg = new JSONObject();
            arg.put("trv_appid", appId);
            arg.put("miniapp_id", appId);
            arg.put("shopId", shopId);
            if (!TextUtils.isEmpty(spmOri)) {
                arg.put("spm_ori", spmOri);
            }
            args.put("trv_appid", appId);
            args.put("miniapp_id", appId);
            if (!TextUtils.isEmpty(spmOri)) {
                args.put("spm_ori", spmOri);
            }
            args.put("shopId", shopId);
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", bizType, behavior, "", "", args, new HashMap());
            RVProxy.get(ITriverAppMonitorProxy.class).trackCounter(bizType, behavior, 1, arg.toJSONString());
        }
    }

    /**
     * Gives true only when both switches are true. An exception from the revision switch manager
     * gives false, even though isTriverNewContentEnable alone would default to true.
     */
    public static boolean isNewContentEnabled() {
        try {
            // Both switches are read before being combined
            boolean revisionSwitchValue = TBRevisionSwitchManager.getInstance().getRevisionSwitchValue("newContentEnable");
            boolean triverNewContentEnable = isTriverNewContentEnable();
            return revisionSwitchValue && triverNewContentEnable;
        } catch (Throwable e) {
            RVLogger.e("KitUtils", "newContentEnable error", e);
            return false;
        }
    }
    /**
     * Whether the host's e-commerce proxy answers the address, rather than the container's own
     * address screens (remote switch "useEBizProxy" of "triver_common_config", off by default).
     */
    public static boolean useEBizProxy() {
        // Follows the same default pattern as isNewAddressEnabled: missing, unparsable or failing
        // lookups give false.
        try {
            Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (config != null && config.get("useEBizProxy") != null) {
                return Boolean.parseBoolean(config.get("useEBizProxy"));
            }
        } catch (Throwable e) {
            RVLogger.e("EBizUtils", "useEBizProxy error", e);
        }
        return false;
    }

    /** The spm the app was opened from: its start url's "spm" parameter, or null. */
    public static String parseStartUrl(String startUrl) {
        if (TextUtils.isEmpty(startUrl)) {
            return null;
        }
        try {
            // getQueryParameter returns null when there is no "spm" parameter, so "page?spm=a.b"
            // gives "a.b" and "page?x=1" gives null. Non-hierarchical URIs such as "mailto:x" make
            // it throw, which the catch turns into null.
            return android.net.Uri.parse(startUrl).getQueryParameter("spm");
        } catch (Throwable e) {
            RVLogger.e("EBizUtils", "parseStartUrl error", e);
            return null;
        }
    }

    /**
     * Same as trackAdvance with no extra arguments, so only the app id and the optional spm reach
     * the customAdvance map.
     */
    public static void trackEvent(String bizType, String behavior, String appId, String spmOri) {
        trackAdvance(bizType, behavior, appId, spmOri, null);
    }

    /**
     * Takes the same parameter order as trackItemEvent. Java picks between the two trackEvent
     * overloads by argument count, four strings or six.
     */
    public static void trackEvent(String bizType, String behavior, String appId, String itemId, String spmOri, String logKey) {
        trackItemEvent(bizType, behavior, appId, itemId, spmOri, logKey);
    }
}
