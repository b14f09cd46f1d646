/** Stand-in for the host app framework's ImageStrategyConfig: a plain stand-in with the members its callers use. */
package com.taobao.tao.image;

public class ImageStrategyConfig {
    private String name;

    /** A builder of the config that the business given by name uses. */
    public static Builder q(String name) {
        Builder builder = new Builder();
        builder.name = name;
        return builder;
    }

    public static <T> T r(Object a0, int a1) { return null; }

    public static Object r(String a0, int a1) { return null; }

    public static class Builder {
        private String name;

        /** Builds the config. */
        public ImageStrategyConfig a() {
            ImageStrategyConfig config = new ImageStrategyConfig();
            config.name = name;
            return config;
        }
    }

    public static class SizeLimitType {

    }
}
