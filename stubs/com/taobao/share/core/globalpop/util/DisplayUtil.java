/** Stand-in for the share SDK's DisplayUtil: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.util;

public class DisplayUtil {
    public static int dp2px(float a0) { return 0; }

    public static int getScreenHeight() { return 0; }

    public static int getScreenWidth() { return 0; }
}
