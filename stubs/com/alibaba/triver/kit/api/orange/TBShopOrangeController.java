package com.alibaba.triver.kit.api.orange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the mini-app container's remote switches of shop mini apps, read from the remote
 * config group "triver_shop_config" when asked: whether the shop data cache is on (G), how many
 * minutes a cached answer stays fresh (v), and which address parameters make its key (z, a JSON
 * array of names; empty means the whole address).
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
}
