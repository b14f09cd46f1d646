/**
 * Stand-in for the host app framework's TaoLog (android.taobao.util): the app log, written to
 * Android's log (a: debug, c: info, Logd/Loge: debug/error).
 */
package android.taobao.util;

import android.util.Log;

public class TaoLog {
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void Logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void Loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
