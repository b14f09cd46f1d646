/** Stand-in for the AliX sku library's SkuLogUtils: b writes a sku page error (business, code, message, item, track id) to the log. */
package com.taobao.android.sku.utils;

import android.util.Log;

public class SkuLogUtils {
    public static void b(String biz, String code, String message, String itemId, String trackId) {
        Log.w(biz, code + " " + message + " itemId=" + itemId + " trackId=" + trackId);
    }
}
