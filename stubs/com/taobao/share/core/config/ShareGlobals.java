/** Stand-in for the share SDK's ShareGlobals: a plain stand-in with the members its callers use. */
package com.taobao.share.core.config;

public class ShareGlobals {
    /** The application's context. */
    public static android.content.Context b() { return com.taobao.tao.Globals.getApplication(); }

    public static android.content.Context getApplication() { return null; }

    public static android.content.Context getContext() { return null; }

    public static boolean isEnabled() { return false; }
}
