/** Stand-in for the share SDK's ShareDataParser: a plain stand-in with the members its callers use. */
package com.taobao.share.core.share.transfer;

public class ShareDataParser {
    public static com.taobao.share.globalmodel.TBShareContent a(String a0) { return null; }
}
