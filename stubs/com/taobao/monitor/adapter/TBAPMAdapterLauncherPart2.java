package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the page-load monitor's start-up task TBAPMAdapterLauncherPart2: the monitor is not run here (nothing is measured or uploaded). */
public class TBAPMAdapterLauncherPart2 {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
