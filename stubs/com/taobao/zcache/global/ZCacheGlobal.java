package com.taobao.zcache.global;

import android.content.Context;

/**
 * Stand-in for the offline-cache (zcache) SDK's global settings: the app key (a()) and the
 * context (b()) it was set up with. The SDK is not set up in this build, so both stay null.
 */
public class ZCacheGlobal {

    private static final ZCacheGlobal INSTANCE = new ZCacheGlobal();

    private String appKey;
    private Context context;

    public static ZCacheGlobal c() {
        return INSTANCE;
    }

    public String a() {
        return appKey;
    }

    public Context b() {
        return context;
    }
}
