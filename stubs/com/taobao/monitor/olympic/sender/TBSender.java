package com.taobao.monitor.olympic.sender;

import android.util.Log;

/** Stand-in for the strict-mode monitor's report sender: writes each violation to the Android log (no upload). */
public class TBSender {
    public void send(String type, String detail) {
        Log.w("Olympic", type + ": " + detail);
    }
}
