package com.tmall.android.dai.internal.config;

public interface ConfigService {
    void start();

    String getConfig2(String modelName);

    void setSuccessListener(ConfigService.BaseConfigCheckSuccessListener listener);

    /**
     * Called after basic config is applied, if the SDK is still enabled.
     */
    interface BaseConfigCheckSuccessListener {
        void onSuccess();
    }
}
