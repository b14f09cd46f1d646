package com.taobao.alivfsadapter;

import android.app.Application;

import com.taobao.alivfssdk.cache.AVFSCacheManager;

import java.util.HashMap;

/** Stand-in for the storage SDK's start-up task InitAVFS: hands the application to AVFSCacheManager. */
public class InitAVFS {
    public void init(Application application, HashMap<String, Object> params) {
        AVFSCacheManager.getInstance().init(application);
    }
}
