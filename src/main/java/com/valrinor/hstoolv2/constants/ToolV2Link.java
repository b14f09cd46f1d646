/*
 * Builds the Uri that opens the tool's web page on the production or pre entry page, chosen by the
 * current environment. getV3 and getV4 add each id only when it is non-empty, a localTest flag
 * only when the debug tool is enabled, a timestamp and a mode, while getToolParams appends a query
 * string the caller has already built, unchanged.
 */
package com.valrinor.hstoolv2.constants;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppEnvironment;
import com.talvario.base.KV;

import java.util.Arrays;
import java.util.List;

public class ToolV2Link {
    /**
     * Pre and production addresses of two pages, including both pages that getSHBaseUrl can
     * return.
     */
    public static final List<String> TOOL_V2_URL_LIST = Arrays.asList(
            "https://pre-3d.valrinor.com/mobile/index.html",
            "https://pre-app-3d.valrinor.com/app/tpsjj/valrinor-light-tool/index.html",
            "https://3d.valrinor.com/mobile/index.html",
            "https://app-3d.valrinor.com/app/tpsjj/valrinor-light-tool/index.html"
    );

    /**
     * TextUtils.isEmpty skips null and empty ids alike, so getV4("r1", null, "", null, null) with
     * the debug tool off gives ?roomId=r1&timestamp=<millis>&mode=2.
     */
    public static Uri getV4(@Nullable String roomId, @Nullable String contestId, @Nullable String designId, @Nullable String cacheId, @Nullable String packageId) {
        Uri.Builder builder = Uri.parse(getSHBaseUrl("v4")).buildUpon();
        if (!TextUtils.isEmpty(roomId)) {
            builder.appendQueryParameter("roomId", roomId);
        }
        if (!TextUtils.isEmpty(contestId)) {
            builder.appendQueryParameter("contestId", contestId);
        }
        if (!TextUtils.isEmpty(designId)) {
            builder.appendQueryParameter("designId", designId);
        }
        if (!TextUtils.isEmpty(cacheId)) {
            builder.appendQueryParameter("cacheId", cacheId);
        }
        if (!TextUtils.isEmpty(packageId)) {
            builder.appendQueryParameter("packageId", packageId);
        }
        if (AppConfig.debugToolEnable()) {
            // Reads the stored flag with a default of false and sends it as the text true or
            // false.
            builder.appendQueryParameter("localTest", "" +KV.getDefault().getBoolean("debug_tool_local_test",false));
        }
        // Millisecond clock value read at call time.
        builder.appendQueryParameter("timestamp", System.currentTimeMillis() + "");
        builder.appendQueryParameter("mode", "2");
        return builder.build();
    }

    public static Uri getV3(@Nullable String roomId, @Nullable String contestId, @Nullable String designId, @Nullable String cacheId) {
        Uri.Builder builder = Uri.parse(getSHBaseUrl("v3")).buildUpon();
        if (!TextUtils.isEmpty(roomId)) {
            builder.appendQueryParameter("roomId", roomId);
        }
        if (!TextUtils.isEmpty(contestId)) {
            builder.appendQueryParameter("contestId", contestId);
        }
        if (!TextUtils.isEmpty(designId)) {
            builder.appendQueryParameter("designId", designId);
        }
        if (!TextUtils.isEmpty(cacheId)) {
            builder.appendQueryParameter("cacheId", cacheId);
        }
        // Here mode comes before localTest and timestamp, unlike in getV4, and Uri.Builder keeps
        // parameters in the order they were appended.
        builder.appendQueryParameter("mode", "1");
        if (AppConfig.debugToolEnable()) {
            builder.appendQueryParameter("localTest", "" +KV.getDefault().getBoolean("debug_tool_local_test",false));
        }
        builder.appendQueryParameter("timestamp", System.currentTimeMillis() + "");
        return builder.build();
    }

    /**
     * Returns the production page only when the environment is PRODUCT, and the pre page for every
     * other environment.
     */
    public static String getSHBaseUrl(String version) {
        return AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT ?
                "https://3d.valrinor.com/mobile/index.html" :
                "https://pre-3d.valrinor.com/mobile/index.html";
    }

    /**
     * toolv2 地址已经强制拼接， 直接传参
     */
    public static Uri getToolParams(@Nullable String params) {
        // params is joined as-is after a question mark, without the encoding that
        // appendQueryParameter applies, so it must already be a valid query string.
        Uri.Builder builder = Uri.parse(getSHBaseUrl("v6") + "?" + params).buildUpon();
        return builder.build();

    }
}
