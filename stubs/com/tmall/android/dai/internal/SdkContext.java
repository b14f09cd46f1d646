/** Stand-in for the on-device AI SDK's SdkContext: the SDK's process-wide state (app context, debug switch). */
package com.tmall.android.dai.internal;

import android.content.Context;

/**
 * Eager singleton of volatile fields with plain getters and setters; getConfigService falls back
 * to a do-nothing service, and getDataChannelService builds one lazily under the object's lock.
 */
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

    /** The SDK's switches as its remote config sets them; all off until a config is applied. */
    private volatile String configVersion = "";
    private volatile boolean daiEnabled;
    private volatile boolean computeEnabled;
    private volatile boolean utReadEnabled;
    private volatile boolean utWriteEnabled;
    private volatile String[] utMonitorEventIds = new String[0];
    private volatile boolean dataChannelReadEnabled;
    private volatile boolean dataChannelWriteEnabled;

    public String getConfigVersion() { return configVersion; }

    public void setConfigVersion(String configVersion) { this.configVersion = configVersion; }

    public boolean isDaiEnabled() { return daiEnabled; }

    public void setDaiEnabled(boolean daiEnabled) { this.daiEnabled = daiEnabled; }

    public boolean isComputeEnabled() { return computeEnabled; }

    public void setComputeEnabled(boolean computeEnabled) { this.computeEnabled = computeEnabled; }

    public boolean isUtReadEnabled() { return utReadEnabled; }

    public void setUtReadEnabled(boolean utReadEnabled) { this.utReadEnabled = utReadEnabled; }

    public boolean isUtWriteEnabled() { return utWriteEnabled; }

    public void setUtWriteEnabled(boolean utWriteEnabled) { this.utWriteEnabled = utWriteEnabled; }

    public String[] getUtMonitorEventIds() { return utMonitorEventIds; }

    public void setUtMonitorEventIds(String[] ids) { this.utMonitorEventIds = ids == null ? new String[0] : ids; }

    public boolean isDataChannelReadEnabled() { return dataChannelReadEnabled; }

    public void setDataChannelReadEnabled(boolean enabled) { this.dataChannelReadEnabled = enabled; }

    public boolean isDataChannelWriteEnabled() { return dataChannelWriteEnabled; }

    public void setDataChannelWriteEnabled(boolean enabled) { this.dataChannelWriteEnabled = enabled; }

    /** The SDK's config service: the one the host sets, else one with no remote config (nothing to start or sync, no model config). */
    private volatile com.tmall.android.dai.internal.config.ConfigService configService;

    public com.tmall.android.dai.internal.config.ConfigService getConfigService() {
        if (configService == null) {
            configService = new com.tmall.android.dai.internal.config.ConfigService() {
                @Override public void start() { }

                @Override public String getConfig2(String modelName) { return null; }

                @Override public void setSuccessListener(BaseConfigCheckSuccessListener listener) { }
            };
        }
        return configService;
    }

    public void setConfigService(com.tmall.android.dai.internal.config.ConfigService configService) { this.configService = configService; }

    /** The gateway APIs the SDK calls. Their names are not in the source: these placeholders are what the gateway stand-in is asked for (it answers from its folder). */
    public static class Api {
        public static final com.tmall.android.dai.internal.datachannel.MtopApi DATA_CHANNEL =
                new com.tmall.android.dai.internal.datachannel.MtopApi("dai.datachannel.read", "1.0", false, false, null,
                        com.tmall.android.dai.internal.datachannel.ReadDataResponse.class);
        public static final com.tmall.android.dai.internal.datachannel.MtopApi UPLOAD_DATA =
                new com.tmall.android.dai.internal.datachannel.MtopApi("dai.datachannel.upload", "1.0", false, false, null,
                        com.tmall.android.dai.internal.datachannel.ReadDataResponse.class);
    }

    private volatile com.tmall.android.dai.internal.datachannel.DataChannelService dataChannelService;

    public synchronized com.tmall.android.dai.internal.datachannel.DataChannelService getDataChannelService() {
        if (dataChannelService == null) {
            dataChannelService = new com.tmall.android.dai.internal.datachannel.DataChannelService();
        }
        return dataChannelService;
    }
}
