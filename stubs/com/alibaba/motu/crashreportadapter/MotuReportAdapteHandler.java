package com.alibaba.motu.crashreportadapter;

import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreportadapter.module.AdapterBase;

/** Stand-in for the crash report adapter's handler, with no upload: writes each business exception to the Android log. */
public class MotuReportAdapteHandler {
    public void adapter(Context context, AdapterBase module) {
        if (module instanceof AdapterExceptionModule) {
            AdapterExceptionModule m = (AdapterExceptionModule) module;
            Log.w("MotuReportAdapte", m.businessType + " " + m.exceptionId + " " + m.exceptionCode + " "
                    + m.exceptionDetail + " " + m.exceptionArgs, m.throwable);
        }
    }
}
