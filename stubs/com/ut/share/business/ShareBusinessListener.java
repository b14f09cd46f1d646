/** Stand-in for the share SDK's ShareBusinessListener: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class ShareBusinessListener {
    public void onFinished(java.util.Map<String, String> a0) { }

    public void onShare(com.ut.share.business.ShareContent a0, com.ut.share.business.ShareTargetType a1) { }
}
