/** Stand-in for the host app framework's ImageStrategyDecider: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class ImageStrategyDecider {
    /** The image server's size suffixes are the server's: the URL is kept as given. */
    public static String decideUrl(String a0, Integer a1, Integer a2, Object a3) { return a0; }

    public static String decideUrl(String a0, int a1, int a2, Object a3) { return a0; }
}
