package com.taobao.tlog.adapter;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the logging SDK's TLogFileUploader: there is no log server, so an upload request is only noted in the Android log. */
public class TLogFileUploader {
    public static void uploadLogFile(Context context, String bizType, String bizCode, Map<String, String> bizData) {
        Log.i("TLogFileUploader", "no log server: upload of " + bizType + "/" + bizCode + " skipped");
    }
}
