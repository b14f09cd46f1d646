/** Stand-in for the host app framework's UrlFormator: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class UrlFormator {
    public static String formatUrl(String a0) { return null; }
}
