/** Stand-in for the share SDK's TBShareLog: the share SDK's log, to the system log. */
package com.taobao.share.log;

public class TBShareLog {
    /** Logs a message under the tag. */
    public static void b(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
