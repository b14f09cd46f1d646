/**
 * Stand-in for the ultron log's UnifyLog: writes a module's messages to the system log.
 */
package com.taobao.android.ultron.common.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class UnifyLog {

    public static void log(String tag, String... messages) {
        StringBuilder sb = new StringBuilder();
        for (String m : messages) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(m);
        }
        Log.i(tag, sb.toString());
    }

    /** The debug screen's log switch: plain, the log here has no switch, so it reports nothing (null). */
    public static String processSwitch(Context context, Uri uri) {
        return null;
    }
}
