package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

/** Stand-in for the monitoring SDK's AliHaConfig: the app data it starts with. */
public class AliHaConfig {
    public boolean isAliyunos;
    public String appKey;
    public String userNick;
    public String channel;
    public String appVersion;
    public Application application;
    public Context context;
}
