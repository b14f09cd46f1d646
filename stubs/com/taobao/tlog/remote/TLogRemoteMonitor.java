package com.taobao.tlog.remote;

import android.content.Context;

/** Stand-in for the logging SDK's remote monitor: there is no remote log service to report to. */
public class TLogRemoteMonitor {
    public void init(Context context) {
    }
}
