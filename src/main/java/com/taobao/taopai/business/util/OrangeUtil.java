/*
 * Reads feature switches, page addresses, device blacklists and limits from OrangeConfig, mostly
 * under the taopai group. Missing or malformed values fall back to built-in defaults, false or
 * null. Some methods take an OrangeConfig instance while others use the shared getInstance.
 * taopaiOpened first defers to a RuntimeConfiguration when one is set.
 */
package com.taobao.taopai.business.util;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;

import java.util.List;

public class OrangeUtil {

    /**
     * When non-null, this decides taopaiOpened instead of the config key.
     */
    private static RuntimeConfiguration sConfig;

    private static String TP_ORANGE_GROUP_NAME = "taopai";

    private static String getConfig(String key) {
        return OrangeConfig.getInstance().getConfig(TP_ORANGE_GROUP_NAME, key, "");
    }

    private static String getConfig(OrangeConfig orange, String key, String defaultValue) {
        return orange.getConfig(TP_ORANGE_GROUP_NAME, key, defaultValue);
    }

    /**
     * Passing null as the default lets an absent key keep defaultValue; unparsable text also keeps
     * it, while "64000000" returns 64000000.
     */
    private static long getLongConfig(OrangeConfig orange, String key, long defaultValue) {
        String longString = getConfig(orange, key, null);
        if (longString != null) {
            try {
                defaultValue = Long.parseLong(longString);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public static String getUniPublishWeexUrl(OrangeConfig orange) {
        String DEFAULT_UNI_LOC = "https://market.example/app/publish-weex/" +
                "pages/goods-choice?wh_weex=true";
        // Read from the alimedia group, not taopai; an empty configured value also falls back to
        // the default address.
        String value = orange.getConfig("alimedia", "uniPublishWeexUrl", DEFAULT_UNI_LOC);
        return TextUtils.isEmpty(value) ? DEFAULT_UNI_LOC : value;
    }

    public static String getOnionFittingRoomItemSearchUrl(OrangeConfig orange) {
        String defaultLoc =
            "https://market.example/app/fitting-room/pages/goods-search?wh_weex=true&wx_navbar_hidden=true";
        String value = orange.getConfig(TP_ORANGE_GROUP_NAME, "onionFittingRoomItemSearchUrl", defaultLoc);
        return TextUtils.isEmpty(value) ? defaultLoc : value;
    }

    /**
     * 淘拍功能开关
     */
    public static boolean taopaiOpened() {
        // Without sConfig the switch is on unless the value is exactly "false"; case matters, so
        // "False" leaves it on.
        return sConfig != null ? sConfig.isOpened() : !getConfig("openTaoPai").equals("false");
    }

    public static String getQNAPageUrl() {
        return getConfig("qnaPageUrl");
    }

    public static boolean getSmartRecommendStateV2() {
        String value = getConfig("smartRecommendStateV2");
        // Only the exact text "true" enables this, unlike importTaopaiVideoOnly.
        return TextUtils.isEmpty(value) ? false : TextUtils.equals(value, "true");
    }

    public static List<String> getRecordBlackList() {
        // Expects a JSON array of device model names; a parse failure yields null.
        String modelStr = getConfig("recordBlackList");
        List<String> list = null;
        try {
            list = JSON.parseArray(modelStr, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean beautyOpened() {
        return true;
    }

    public static boolean importTaopaiVideoOnly(){
        String value = getConfig("importTaopaiVideoOnly");
        // Boolean.parseBoolean ignores case, so "TRUE" also enables this.
        return TextUtils.isEmpty(value) ? false : Boolean.parseBoolean(value);
    }

    /**
     * 是否在录制的黑名单中
     * <i>记得大小写
     */
    public static boolean isInRecordBlackList() {
        List<String> blackList = OrangeUtil.getRecordBlackList();
        if (blackList == null) {
            return false;
        }

        boolean isInBlackList = false;
        // Model names match Build.MODEL case-insensitively; a null list, as from bad JSON, means
        // not blacklisted.
        for (String model : blackList) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                isInBlackList = true;
                return isInBlackList;
            }
        }
        return isInBlackList;
    }

    /**
     * 是否在导入的黑名单中
     * <i>记得大小写
     */
    public static boolean isInImportBlackList() {
        // Same matching as the record list, but against importBlackList.
        List<String> blackList = OrangeUtil.getImportBlackList();
        if (blackList == null) {
            return false;
        }

        boolean isInBlackList = false;
        for (String model : blackList) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                isInBlackList = true;
                return isInBlackList;
            }
        }
        return isInBlackList;
    }

    private static List<String> getImportBlackList() {
        String modelStr = getConfig("importBlackList");
        List<String> list = null;
        try {
            list = JSON.parseArray(modelStr, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public static long getUploadFileSizeMax(OrangeConfig orange) {
        // Defaults to 128,000,000 when the key is absent or not a number.
        return getLongConfig(orange, "uploadFileSizeMax", 128L * 1000 * 1000);
    }

}
