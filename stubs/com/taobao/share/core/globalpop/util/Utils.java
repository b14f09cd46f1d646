/** Stand-in for the share SDK's Utils: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.util;

public class Utils {
    public static String getItemId(android.content.Intent a0) { return null; }

    public static <T> T isTargetActivity(String a0) { return null; }
}
