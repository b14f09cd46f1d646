/** Stand-in for the canvas engine's CanvasLogPlugin: where the engine's log lines go; this default writes to the Android log. */
package com.alibaba.mobile.canvas.plugin;

import android.util.Log;

public class CanvasLogPlugin {
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void w(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
