/** Stand-in for the identity-verification SDK's LivenessLauncher: starts the liveness steps of a verification on the main thread. */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.beans.GlobalParams;

import java.util.List;

public class LivenessLauncher {
    public static void run(Context context, GlobalParams params, List stepItems, RpCallback callback) {
        new Handler(Looper.getMainLooper()).post(new LivenessStarter(params, stepItems, context, callback));
    }
}
