package com.taobao.accs;

/** Stand-in for the push SDK's AccsClientConfig: the app key, environment and tag of a push client. */
public class AccsClientConfig {
    private final String appKey;
    private final int configEnv;
    private final String tag;

    private AccsClientConfig(Builder b) {
        appKey = b.appKey;
        configEnv = b.configEnv;
        tag = b.tag;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getConfigEnv() {
        return configEnv;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String appKey;
        private int configEnv;
        private String tag = "default";

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setConfigEnv(int env) {
            this.configEnv = env;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AccsClientConfig build() throws AccsException {
            if (appKey == null || appKey.isEmpty()) {
                throw new AccsException("appKey is empty");
            }
            return new AccsClientConfig(this);
        }
    }
}
