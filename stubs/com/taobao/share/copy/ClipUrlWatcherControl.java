/** Stand-in for the share SDK's ClipUrlWatcherControl: a plain stand-in with the members its callers use. */
package com.taobao.share.copy;

public class ClipUrlWatcherControl {
    public static Object l() { return null; }
}
