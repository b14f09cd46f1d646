/** Stand-in for the DinamicX renderer's DXConfigCenter: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.config;

public class DXConfigCenter {
    public static boolean isExposeOnMainLooper() { return false; }

    public static boolean isHandlerThreadCrashCatchEnabled() { return false; }
}
