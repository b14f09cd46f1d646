package com.alipay.mobile.verifyidentity.info;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the identity-verification SDK's device environment info: the device's model,
 * system and brand; no biometric sensors are known.
 */
public class EnvInfoUtil {

    public static Map<String, Object> getBaseEnvData() {
        Map<String, Object> data = new HashMap<>();
        data.put("model", Build.MODEL);
        data.put("brand", Build.BRAND);
        data.put("osVersion", Build.VERSION.RELEASE);
        return data;
    }

    public static String getBioMetaInfo() {
        return "";
    }

    /**
     * The base environment data with the given entries added, as a JSON string.
     */
    public static String getEnvData(Bundle extras) {
        JSONObject data = new JSONObject();
        data.putAll(getBaseEnvData());
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
        }
        return data.toJSONString();
    }
}
