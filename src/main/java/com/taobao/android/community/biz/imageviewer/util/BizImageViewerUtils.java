/*
 * Helpers that turn Dinamic attribute strings into values: parsing a template descriptor from JSON
 * and parsing numbers leniently. Each returns a default instead of throwing on bad input.
 */
package com.taobao.android.community.biz.imageviewer.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamic.tempate.DinamicTemplate;

public class BizImageViewerUtils {

    /**
     * The argument is a JSON object with "url", "name" and "version" keys. The result is null when
     * it is empty or fails to parse.
     */
    public static DinamicTemplate createTemplateFromJson(String version) {
        DinamicTemplate templateObject = null;
        try {
            if (!TextUtils.isEmpty(version)) {
                JSONObject template = JSONObject.parseObject(version);
                templateObject = new DinamicTemplate();
                templateObject.templateUrl = template.getString("url");
                templateObject.name = template.getString("name");
                templateObject.version = template.getString("version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateObject;
    }

    /**
     * Strips an "np" suffix in any case and parses the rest, so "20NP" gives 20. A null, "1.5np"
     * or other non-integer falls back to defaultValue.
     */
    public static int dinamicNp2dp(String distance, int defaultValue) {
        try {
            return Integer.parseInt(distance.toLowerCase().replace("np", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int safeParseInt(String value) {
        return safeParseInt(value, 0);
    }

    /**
     * Null or empty input returns defaultValue without an exception, and text such as "12px" is
     * caught and also returns defaultValue.
     */
    public static int safeParseInt(String value, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Both empty and unparsable input give 0.0f, and there is no overload that takes a
     * caller-chosen default.
     */
    public static float safeParseFloat(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Float.parseFloat(value);
            }
            return 0.0f;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0f;
        }
    }
}
