/** Stand-in for the host app framework's ImageStrategyConfig: a plain stand-in with the members its callers use. */
package com.taobao.tao.image;

/**
 * The image strategy of a business: its name, the business id, and which side of the view limits
 * the size of the image asked for (none unless set).
 */
public class ImageStrategyConfig {
    private String name;
    private int bizId;
    private SizeLimitType sizeLimitType;

    /** A builder of the config that the business given by name uses. */
    public static Builder q(String name) {
        Builder builder = new Builder();
        builder.name = name;
        return builder;
    }

    /** A builder of the config of the business given by name and id. */
    public static Builder r(String name, int bizId) {
        Builder builder = q(name);
        builder.bizId = bizId;
        return builder;
    }

    public static class Builder {
        private String name;
        private int bizId;
        private SizeLimitType sizeLimitType;

        /** Which side of the view limits the image's size. */
        public Builder c(SizeLimitType sizeLimitType) {
            this.sizeLimitType = sizeLimitType;
            return this;
        }

        /** Builds the config. */
        public ImageStrategyConfig a() {
            ImageStrategyConfig config = new ImageStrategyConfig();
            config.name = name;
            config.bizId = bizId;
            config.sizeLimitType = sizeLimitType;
            return config;
        }
    }

    public enum SizeLimitType {
        WIDTH_LIMIT, HEIGHT_LIMIT, ALL_LIMIT
    }
}
