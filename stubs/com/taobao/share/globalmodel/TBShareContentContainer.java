/** Stand-in for the share SDK's TBShareContentContainer: a plain stand-in with the members its callers use. */
package com.taobao.share.globalmodel;

public class TBShareContentContainer {
    public static Object g() { return null; }

    public static Object getInstance() { return null; }
}
