package com.alibaba.analytics;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the usage-tracking SDK's start-up task InitABTest: the tracking stand-ins need no setup and upload nothing. */
public class InitABTest {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
