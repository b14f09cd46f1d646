/*
 * Forwards a tag and an object's toString text to TaoLog.a; a null object throws.
 */
package com.taobao.pikachu.adapter;

import android.taobao.util.TaoLog;

public class PikaLog {
    public static void log(String tag, Object object) {
        TaoLog.a(tag, object.toString());
    }
}
