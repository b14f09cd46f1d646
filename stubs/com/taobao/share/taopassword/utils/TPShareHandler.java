/** Stand-in for the share SDK's TPShareHandler: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.utils;

public class TPShareHandler {
    public void b(android.content.Context a0, Object a1, String a2, Object a3) { }
}
