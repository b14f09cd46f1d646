/** Stand-in for the host app framework's ImageStrategyDecider: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class ImageStrategyDecider {
    public static String decideUrl(String a0, Integer a1, Integer a2, Object a3) { return null; }

    public static String decideUrl(String a0, int a1, int a2, Object a3) { return null; }
}
