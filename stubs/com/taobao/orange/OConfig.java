/** Stand-in for the remote-config (Orange) SDK's OConfig: the start-up settings of remote config (app key, version, environment, modes). */
package com.taobao.orange;

/**
 * The Builder fills one OConfig, and build returns that same instance, so setters called on the
 * builder afterwards still change a config already built.
 */
public class OConfig {

    public String appKey;
    public String appVersion;
    public int env;
    public int serverType;
    public int indexUpdateMode;
    public boolean reportAck;
    public boolean statUsedConfig;
    public long time;

    public static class Builder {

        private final OConfig config = new OConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder setEnv(int env) {
            config.env = env;
            return this;
        }

        public Builder setServerType(int serverType) {
            config.serverType = serverType;
            return this;
        }

        public Builder setIndexUpdateMode(int indexUpdateMode) {
            config.indexUpdateMode = indexUpdateMode;
            return this;
        }

        public Builder setReportAck(boolean reportAck) {
            config.reportAck = reportAck;
            return this;
        }

        public Builder setStatUsedConfig(boolean statUsedConfig) {
            config.statUsedConfig = statUsedConfig;
            return this;
        }

        public Builder setTime(long time) {
            config.time = time;
            return this;
        }

        public OConfig build() {
            return config;
        }
    }
}
