package com.alibaba.ha.bizerrorreporter;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

/** Stand-in for the monitoring SDK's BizErrorReporter, with no upload: writes each business error to the Android log. */
public class BizErrorReporter {
    private static final BizErrorReporter INSTANCE = new BizErrorReporter();

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, BizErrorModule module) {
        if (module != null) {
            Log.w("BizErrorReporter", module.businessType + " " + module.exceptionCode + " " + module.exceptionDetail,
                    module.throwable);
        }
    }
}
