package com.taobao.android.alimedia.log;

/** Stand-in for the video-effects library's logger: formats the message and hands it to android.util.Log. */
public class KLog {
    public static void i(String tag, String format, Object... args) {
        android.util.Log.i(tag, String.format(format, args));
    }
}
