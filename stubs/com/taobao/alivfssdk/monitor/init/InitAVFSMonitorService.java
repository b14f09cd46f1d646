package com.taobao.alivfssdk.monitor.init;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the storage SDK's start-up task that starts its usage monitor: there is nothing to monitor here. */
public class InitAVFSMonitorService {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
