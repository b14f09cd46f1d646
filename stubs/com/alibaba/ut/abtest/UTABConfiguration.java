package com.alibaba.ut.abtest;

/** Stand-in for the A/B test SDK's UTABConfiguration: debug switch, environment and fetch method. */
public class UTABConfiguration {
    private final boolean debugEnable;
    private final UTABEnvironment environment;
    private final UTABMethod method;

    private UTABConfiguration(Builder b) {
        debugEnable = b.debugEnable;
        environment = b.environment;
        method = b.method;
    }

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public UTABEnvironment getEnvironment() {
        return environment;
    }

    public UTABMethod getMethod() {
        return method;
    }

    public static class Builder {
        private boolean debugEnable;
        private UTABEnvironment environment = UTABEnvironment.Product;
        private UTABMethod method = UTABMethod.Pull;

        public Builder setDebugEnable(boolean debugEnable) {
            this.debugEnable = debugEnable;
            return this;
        }

        public Builder setEnvironment(UTABEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setMethod(UTABMethod method) {
            this.method = method;
            return this;
        }

        public UTABConfiguration create() {
            return new UTABConfiguration(this);
        }
    }
}
