/** Stand-in for the Weex renderer's Constants: a plain stand-in with the members its callers use. */
package com.taobao.weex.constant;

public class Constants {
    public static final String WEEX_URL = "weex_url";

    public static class WEIXIN_SHARE_TYPE {

    }
}
