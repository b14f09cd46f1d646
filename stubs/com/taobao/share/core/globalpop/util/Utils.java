/** Stand-in for the share SDK's Utils: a plain stand-in with the members its callers use. The share bubble's target pages are the shop's item pages, of which this program has none. */
package com.taobao.share.core.globalpop.util;

public class Utils {
    public static String getItemId(android.content.Intent a0) { return null; }

    /** Whether the share bubble may show on the page of this class: no page of this program is one. */
    public static boolean isTargetActivity(String a0) { return false; }
}
