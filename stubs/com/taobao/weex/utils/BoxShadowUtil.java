/** Stand-in for the Weex renderer's BoxShadowUtil: a plain stand-in with the members its callers use. */
package com.taobao.weex.utils;

public class BoxShadowUtil {
    public static void setBoxShadowEnabled(boolean a0) { }
}
