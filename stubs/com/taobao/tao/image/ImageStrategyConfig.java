/** Stand-in for the host app framework's ImageStrategyConfig: a plain stand-in with the members its callers use. */
package com.taobao.tao.image;

public class ImageStrategyConfig {
    public static Object q(String a0) { return null; }

    public static <T> T r(Object a0, int a1) { return null; }

    public static Object r(String a0, int a1) { return null; }

    public static class Builder {

    }

    public static class SizeLimitType {

    }
}
