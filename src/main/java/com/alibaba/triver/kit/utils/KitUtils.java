/*
 * Picks the label text for subscribe-style UI from two gates: a revision switch and a remote
 * config group. When both gates pass, the label is read from the triver_common_config group under
 * a per-kind key, with a fixed fallback. When either gate fails, a different fixed label is used.
 * Every lookup catches Throwable, logs it and returns a default instead of throwing.
 */
package com.alibaba.triver.kit.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.taobao.android.revisionswitch.TBRevisionSwitchManager;

import java.util.Map;

public class KitUtils {

    /**
     * Reads key priSubscribeString only when isNewContentEnabled is true. A missing group, a
     * missing key or a throw from the proxy all yield the same fixed default.
     */
    public static String getPriSubscribeString() {
        String priSubscribeString;
        if (isNewContentEnabled()) {
            try {
                Map<String, String> tRiverConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
                if (tRiverConfig != null && tRiverConfig.get("priSubscribeString") != null) {
                    priSubscribeString = tRiverConfig.get("priSubscribeString");
                } else {
                    priSubscribeString = "订阅";
                }
                return priSubscribeString;
            } catch (Throwable e) {
                RVLogger.e("KitUtils", "getNewSubscribeString error", e);
                return "订阅";
            }
        } else {
            return "关注";
        }
    }

    /**
     * Same flow as getPriSubscribeString but keyed on pubSubscribeString, so the two labels can
     * differ in config while sharing both defaults.
     */
    public static String getPubSubscribeString() {
        String pubSubscribeString;
        if (isNewContentEnabled()) {
            try {
                Map<String, String> tRiverConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
                if (tRiverConfig != null && tRiverConfig.get("pubSubscribeString") != null) {
                    pubSubscribeString = tRiverConfig.get("pubSubscribeString");
                } else {
                    pubSubscribeString = "订阅";
                }
                return pubSubscribeString;
            } catch (Throwable e) {
                RVLogger.e("KitUtils", "getNewSubscribeString error", e);
                return "订阅";
            }
        } else {
            return "关注";
        }
    }

    /**
     * Defaults to true when the group or key is absent or the lookup throws, so only an explicit
     * value turns it off. Boolean.parseBoolean treats anything but a case-insensitive "true" as
     * false, so a value of "yes" disables it.
     */
    public static boolean isTriverNewContentEnable() {
        try {
            Map<String, String> tRiverConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (tRiverConfig == null || tRiverConfig.get("triverNewContentEnable") == null) {
                return true;
            }
            return Boolean.parseBoolean(tRiverConfig.get("triverNewContentEnable"));
        } catch (Throwable e) {
            RVLogger.e("KitUtils", "isTriverNewContentEnable error", e);
            return true;
        }
    }

    /**
     * True only when both the revision switch and the config flag are true. A throw here yields
     * false, which sends both getters above to their non-config label.
     */
    public static boolean isNewContentEnabled() {
        try {
            // both values are always read, the config lookup runs even when the switch is off
            boolean revisionSwitchValue = TBRevisionSwitchManager.getInstance().getRevisionSwitchValue("newContentEnable");
            boolean triverNewContentEnable = isTriverNewContentEnable();
            return revisionSwitchValue && triverNewContentEnable;
        } catch (Throwable t) {
            RVLogger.e("KitUtils", "newContentEnable error", t);
            return false;
        }
    }
}
