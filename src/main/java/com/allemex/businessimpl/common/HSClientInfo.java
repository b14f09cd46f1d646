/*
 * Builds a JSON description of the running client from the default locale and time zone, the app
 * version, a fixed platform name, the current time and the login session id. getJson gathers the
 * per-field helpers into one object, and get serializes it to a string. Each call creates a new
 * object with a fresh timestamp and requestId.
 */
package com.allemex.businessimpl.common;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.hsloginapi.IHSLoginApi;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class HSClientInfo {



    public static String get() {
       return  getJson().toJSONString();
    }

    @NonNull
    public static JSONObject getJson() {
        JSONObject clientInfo = new JSONObject();
        clientInfo.put("platform", HSClientInfo.platform());
        clientInfo.put("version", HSClientInfo.version());
        clientInfo.put("timezone", HSClientInfo.timezone());
        clientInfo.put("language", HSClientInfo.language());
        clientInfo.put("country", HSClientInfo.country());
        // Whole seconds since the epoch: integer division drops the remainder, so 5999 ms becomes
        // 5.
        clientInfo.put("timestamp", System.currentTimeMillis() / 1000);
        // A fresh random UUID each call, so requests can be told apart.
        clientInfo.put("requestId", String.valueOf(UUID.randomUUID()));
        clientInfo.put("sessionKey",getSessionKey());
        return clientInfo;
    }

    /*
     * 获取sessionKey
     */
    public static String getSessionKey() {
        IHSLoginApi loginApi = ApiCenter.get(IHSLoginApi.class);
        // Looked up on every call, so sessionKey follows the current login state.
        return loginApi.getSid();
    }

    /**
     * 获取系统设置里的语言 |example: zh, en, es
     */
    public static String language() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统设置里的语言 |example: zh_CN, en_GB, en_US
     */
    public static String h5Language() {
        // Joins language and country with an underscore, e.g. "en" and "GB" give "en_GB".
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    /**
     * 获取系统设置里的国家 | example: CN, GB
     */
    public static String country() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取系统设置里的时区 | 格式: 时区ID 短名称 offset 毫秒偏移
     */
    public static String timezone() {

        TimeZone timeZone = TimeZone.getDefault();
        // The short name is the standard-time name, since the daylight flag is false. The raw
        // offset is in milliseconds and ignores daylight saving, e.g. UTC+8 gives 28800000.
        return timeZone.getID() + " " + timeZone.getDisplayName(false, TimeZone.SHORT) + " offset " + timeZone.getRawOffset();
    }

    /**
     * 获取App的版本
     */
    public static String version() {
        return AppPackageInfo.getAppVersion();
    }

    /**
     * 获取运行的平台 | always return "android"
     */
    public static String platform() {
        return "android";
    }
}
