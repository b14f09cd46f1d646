/** Stand-in for the share SDK's Constants: a plain stand-in with the members its callers use. */
package com.ut.share.utils;

public class Constants {
    public static final String LW_SHARE_TYPE = "lw_share_type";

    public static final String WEIXIN_SHARE_TYPE = "weixin_share_type";

    public static class LW_SHARE_TYPE {

    }

    public static class WEIXIN_SHARE_TYPE {

    }
}
