/** Stand-in for the share SDK's Constants: the share targets of the Laiwang and WeChat channels. */
package com.ut.share.utils;

public class Constants {
    public enum LW_SHARE_TYPE {
        LW_SHARE_TYPE_SESSION, LW_SHARE_TYPE_DYNAMIC
    }

    public enum WEIXIN_SHARE_TYPE {
        WX_SHARE_TYPE_SESSION, WX_SHARE_TYPE_TIMELINE
    }
}
