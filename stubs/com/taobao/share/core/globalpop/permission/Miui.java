/** Stand-in for the share SDK's Miui: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.permission;

public class Miui {
    public static boolean isMiui() { return false; }
}
