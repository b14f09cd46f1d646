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
}
