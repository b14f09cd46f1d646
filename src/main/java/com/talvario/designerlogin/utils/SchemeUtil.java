/*
 * Appends the needTaoLogin=true flag to a URL unless it is already present. It chooses ? or &
 * depending on whether the URL already has query parameters.
 */
package com.talvario.designerlogin.utils;

import android.net.Uri;

import java.util.Set;

public class SchemeUtil {

    public static String appendTaoLoginTag(String url) {
        return appendQueryParam(url, "needTaoLogin=true");
    }

    private static String appendQueryParam(String url, String queryParam) {
        String newUrl = url;
        // A null url returns null, and a null parameter returns url unchanged.
        if (url != null && queryParam != null) {
            //存在，直接返回
            if (url.contains(queryParam)) {
                return newUrl;
            }
            StringBuilder stringBuilder = new StringBuilder(url);
            Set<String> set = Uri.parse(url).getQueryParameterNames();
            //如果没有查询参数，呢么需要加上？
            if (set.size() == 0) {
                stringBuilder.append("?");
            }
            //如果有查询参数，呢么需要加上&
            else {
                stringBuilder.append("&");
            }
            newUrl = stringBuilder.append(queryParam).toString();
        }
        return newUrl;
    }
}
