/** Stand-in for the share SDK's ShareBusiness: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class ShareBusiness {
    public static String getCacheTaopassword() { return null; }

    public static Object getInstance() { return null; }

    public static void putCacheTaopassword(String a0) { }

    public static void share(android.app.Activity a0, Object a1, Object a2) { }

    public static void share(android.app.Activity a0, Object a1) { }
}
