package com.alipay.mobile.verifyidentity.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the identity-verification SDK's helpers: a JSON object's entries as a bundle of
 * strings (null values are left out).
 */
public class VIUtils {

    public static Bundle toBundle(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        if (jsonObject == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            if (entry.getValue() != null) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
