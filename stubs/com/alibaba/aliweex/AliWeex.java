package com.alibaba.aliweex;

/**
 * Stand-in for the Weex container's AliWeex: the one container object that holds the adapters the
 * host app gave it. No host app gives a config adapter here, so pages read their defaults.
 */
public class AliWeex {
    private static final AliWeex sInstance = new AliWeex();

    private IConfigAdapter mConfigAdapter;

    public static AliWeex getInstance() {
        return sInstance;
    }

    public IConfigAdapter getConfigAdapter() {
        return mConfigAdapter;
    }

    private android.app.Application mApplication;

    /** The host app's application and config adapter, as it gives them at start. */
    public void initWithConfig(android.app.Application application, IConfigAdapter configAdapter) {
        this.mApplication = application;
        this.mConfigAdapter = configAdapter;
    }

    public android.app.Application getApplication() {
        return mApplication;
    }

    public android.content.Context getContext() {
        return mApplication;
    }
}
