/**
 * Stand-in for the config-delivery (slide) library's Monitor: its statistics events, written to
 * Android's log.
 */
package com.taobao.slide.stat;

import android.util.Log;

public class Monitor {
    public static void commitEvent(String event, String arg) {
        Log.d("SlideMonitor", event + " " + arg);
    }
}
