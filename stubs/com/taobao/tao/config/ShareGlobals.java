/** Stand-in for the host app framework's ShareGlobals: a plain stand-in with the members its callers use. */
package com.taobao.tao.config;

public class ShareGlobals {
    public static android.content.Context getContext() { return null; }
}
