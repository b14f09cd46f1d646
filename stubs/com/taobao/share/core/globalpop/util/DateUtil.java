/** Stand-in for the share SDK's DateUtil: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.util;

public class DateUtil {
    public static boolean hasShownTip() { return false; }

    public static void markTipShown() { }
}
