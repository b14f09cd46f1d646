/*
 * Writes an error and its stack trace under a "detail."-prefixed log tag and passes it to
 * MonitorUtils.reportError; calls with an empty tag or message do nothing.
 */
package com.taobao.android.detail.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.tlog.adapter.AdapterForTLog;

public class DetailTLog {

    public static void logError(String tag, String msg, Throwable e){
        if(!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            AdapterForTLog.loge("detail." + tag, msg + ":" + Log.getStackTraceString(e));
            MonitorUtils.reportError(tag, msg, e);
        }
    }

}
