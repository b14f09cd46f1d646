/** Stand-in for the share SDK's ShareBizAdapter: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp;

public class ShareBizAdapter {
    public static void getInstance() { }
}
