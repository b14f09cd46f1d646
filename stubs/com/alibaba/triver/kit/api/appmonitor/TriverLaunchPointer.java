/*
 * An immutable launch-point record. The Builder collects each field through chained setters, each
 * of which returns the same builder. build copies every field into a final field once, so setters
 * called after build leave that record unchanged. setApp and c keep only the app's id, or null for
 * a null app. Fields never set stay null, or 0.0 for value.
 */
package com.alibaba.triver.kit.api.appmonitor;

import android.os.Bundle;

/**
 * Stand-in for the mini-app container's launch point of an app: app id, start parameters, stage
 * and value (and, for a failed stage, an error code and message), made by its builder; the
 * one-letter members are the same calls under the names another version of the container uses.
 */
public class TriverLaunchPointer {

    public final String appId;
    public final Bundle startParams;
    public final String stage;
    public final double value;
    public final String errorCode;
    public final String errorMsg;

    private TriverLaunchPointer(Builder builder) {
        appId = builder.appId;
        startParams = builder.startParams;
        stage = builder.stage;
        value = builder.value;
        errorCode = builder.errorCode;
        errorMsg = builder.errorMsg;
        version = builder.version;
        developerVersion = builder.developerVersion;
        templateId = builder.templateId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder a() {
        return newBuilder();
    }

    public static class Builder {
        private String appId;
        private Bundle startParams;
        private String stage;
        private double value;
        private String errorCode;
        private String errorMsg;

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

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public TriverLaunchPointer build() {
            return new TriverLaunchPointer(this);
        }

        public Builder setApp(com.alibaba.ariver.app.api.App app) {
            return c(app);
        }

        /** The kind of the point ("JSAPI" ...), kept as its stage. */
        public Builder setType(String type) {
            return setStage(type);
        }

        public Builder c(com.alibaba.ariver.app.api.App app) {
            return setAppId(app != null ? app.getAppId() : null);
        }

        public Builder d(String appId) {
            return setAppId(appId);
        }

        public Builder n(Bundle startParams) {
            return setStartParams(startParams);
        }

        public Builder m(String stage) {
            return setStage(stage);
        }

        public Builder o(double value) {
            return setValue(value);
        }

        public Builder f(String errorCode) {
            return setErrorCode(errorCode);
        }

        public Builder g(String errorMsg) {
            return setErrorMsg(errorMsg);
        }

        public TriverLaunchPointer a() {
            return build();
        }

        private String version;
        private String developerVersion;
        private String templateId;

        /** The app's version. */
        public Builder r(String version) {
            this.version = version;
            return this;
        }

        /** The app's developer version. */
        public Builder e(String developerVersion) {
            this.developerVersion = developerVersion;
            return this;
        }

        /** The id of the app's template. */
        public Builder p(String templateId) {
            this.templateId = templateId;
            return this;
        }
    }

    public final String version;
    public final String developerVersion;
    public final String templateId;
}
