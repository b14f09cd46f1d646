/** Stand-in for the share SDK's ShareBusiness: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class ShareBusiness {
    public static String getCacheTaopassword() { return null; }

    private static final ShareBusiness INSTANCE = new ShareBusiness();

    public static ShareBusiness getInstance() { return INSTANCE; }

    /** Told that the share panel has closed; the stand-in keeps no panel state. */
    public void onSharePanelClosed() { }

    public static void putCacheTaopassword(String a0) { }

    public static void share(android.app.Activity a0, Object a1, Object a2) { }

    public static void share(android.app.Activity a0, Object a1) { }
}
