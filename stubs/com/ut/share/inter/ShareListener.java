/** Stand-in for the share SDK's ShareListener: a plain stand-in with the members its callers use. */
package com.ut.share.inter;

public class ShareListener {
    public void onResponse(com.ut.share.ShareResponse a0) { }
}
