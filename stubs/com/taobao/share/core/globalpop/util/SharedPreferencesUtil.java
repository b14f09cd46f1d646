/** Stand-in for the share SDK's SharedPreferencesUtil: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.util;

public class SharedPreferencesUtil {
    public static String getItemTime(String a0) { return null; }

    public static void init() { }

    public static void saveItemTime(String a0, String a1) { }
}
