/*
 * Returns the given URL unchanged, or logs an error and substitutes a fixed fallback host when it
 * is null.
 */
package com.talvario.designerbrowser.utils;

import android.taobao.windvane.util.TaoLog;

public class UrlFormator {
    public static String formatUrl(String url){
        if(url == null){
            TaoLog.e("URL", "URL is null");
            url = "m.taobao.com";
        }
        return url;
    }
}
