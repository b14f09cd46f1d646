package com.alibaba.triver.kit.api.appmonitor;

import android.os.Bundle;

/**
 * Stand-in for the mini-app container's launch point of an app: app id, start parameters, stage
 * and value, made by its builder.
 */
public class TriverLaunchPointer {

    public final String appId;
    public final Bundle startParams;
    public final String stage;
    public final double value;

    private TriverLaunchPointer(Builder builder) {
        appId = builder.appId;
        startParams = builder.startParams;
        stage = builder.stage;
        value = builder.value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String appId;
        private Bundle startParams;
        private String stage;
        private double value;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setStartParams(Bundle startParams) {
            this.startParams = startParams;
            return this;
        }

        public Builder setStage(String stage) {
            this.stage = stage;
            return this;
        }

        public Builder setValue(double value) {
            this.value = value;
            return this;
        }

        public TriverLaunchPointer build() {
            return new TriverLaunchPointer(this);
        }
    }
}
