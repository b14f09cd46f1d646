package com.tmall.android.dai.internal.config;

public interface ConfigService {
    void start();

    String getConfig2(String modelName);

    /** Fetches the remote switch config again now; a service without a remote source has nothing to fetch. */
    default void syncConfig() {
    }

    void setSuccessListener(ConfigService.BaseConfigCheckSuccessListener listener);

    /**
     * Called after basic config is applied, if the SDK is still enabled.
     */
    interface BaseConfigCheckSuccessListener {
        void onSuccess();
    }
}
