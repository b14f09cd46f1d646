/** Stand-in for the share SDK's ShareTargetType: a plain stand-in with the members its callers use. */
package com.ut.share.business;

public class ShareTargetType {
    public static class Share2Other {

    }

    public static class Share2QQ {

    }

    public static class Share2Weixin {

    }
}
