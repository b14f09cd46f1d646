/** Stand-in for the Weex renderer's WXExceptionUtils: a plain stand-in with the members its callers use. */
package com.taobao.weex.utils;

public class WXExceptionUtils {
    public static String degradeUrl;
}
