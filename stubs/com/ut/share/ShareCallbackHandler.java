/** Stand-in for the share SDK's ShareCallbackHandler: a plain stand-in with the members its callers use. */
package com.ut.share;

public class ShareCallbackHandler {
    public static void handleAlipayResponse(android.content.Intent a0, Object a1) { }
}
