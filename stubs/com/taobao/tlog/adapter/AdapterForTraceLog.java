package com.taobao.tlog.adapter;

import android.util.Log;

/** Stand-in for the logging SDK's AdapterForTraceLog: writes each trace event as one line to the Android log. */
public class AdapterForTraceLog {
    public static void event(String productName, String pageId, String moduleName, long time, String type,
                             String errorCode, String errorMessage, String content) {
        Log.i("TraceLog", productName + "|" + pageId + "|" + moduleName + "|" + time + "|" + type + "|"
                + errorCode + "|" + errorMessage + "|" + content);
    }
}
