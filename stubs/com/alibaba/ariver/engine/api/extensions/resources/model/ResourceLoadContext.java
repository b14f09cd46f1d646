package com.alibaba.ariver.engine.api.extensions.resources.model;

/**
 * Stand-in for the mini-app runtime's resource request: the url asked for, made by its builder.
 */
public class ResourceLoadContext {

    public final String originUrl;

    private ResourceLoadContext(String originUrl) {
        this.originUrl = originUrl;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String originUrl;

        public Builder originUrl(String url) {
            this.originUrl = url;
            return this;
        }

        public ResourceLoadContext build() {
            return new ResourceLoadContext(originUrl);
        }
    }
}
