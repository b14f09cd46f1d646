package com.taobao.update;

import android.content.Context;

/** Stand-in for the app-update SDK's Config: the app data the update check starts with. */
public class Config {
    public final Context application;
    public int logoResourceId;
    public String ttid;
    public String group;
    public String appName;
    public boolean foregroundRequest;

    public Config(Context application) {
        this.application = application;
    }
}
