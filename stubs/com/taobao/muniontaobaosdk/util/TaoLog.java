/**
 * Stand-in for the ad (munion) SDK's TaoLog: debug logging through android.util.Log.
 */
package com.taobao.muniontaobaosdk.util;

import android.util.Log;

public class TaoLog {
    public static void Logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
