package com.alibaba.analytics;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the usage-tracking SDK's start-up task InitDai: the tracking stand-ins need no setup and upload nothing. */
public class InitDai {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
