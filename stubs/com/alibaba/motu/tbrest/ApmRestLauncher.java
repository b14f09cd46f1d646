package com.alibaba.motu.tbrest;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the report SDK's start-up task ApmRestLauncher: there is no report server to set up. */
public class ApmRestLauncher {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
