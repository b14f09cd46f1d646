/** Stand-in for the on-device AI SDK's SdkContext: the SDK's process-wide state (app context, debug switch). */
package com.tmall.android.dai.internal;

import android.content.Context;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    private volatile Context context;
    private volatile boolean debugMode;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context; }

    public boolean isDebugMode() { return debugMode; }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }

    private final com.tmall.android.dai.DAIConfiguration configuration = new com.tmall.android.dai.DAIConfiguration();
    private volatile boolean soLibLoaded;
    private volatile boolean jsLoaded;
    private volatile boolean daiDowngrade;

    public com.tmall.android.dai.DAIConfiguration getConfiguration() { return configuration; }

    public boolean isSoLibLoaded() { return soLibLoaded; }

    public void setSoLibLoaded(boolean soLibLoaded) { this.soLibLoaded = soLibLoaded; }

    public boolean isJsLoaded() { return jsLoaded; }

    public void setJsLoaded(boolean jsLoaded) { this.jsLoaded = jsLoaded; }

    /** Set when the SDK falls back to doing nothing (e.g. its native library failed). */
    public boolean isDaiDowngrade() { return daiDowngrade; }

    public void setDaiDowngrade(boolean daiDowngrade) { this.daiDowngrade = daiDowngrade; }
}
