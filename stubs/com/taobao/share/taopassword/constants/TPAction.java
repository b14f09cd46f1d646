/** Stand-in for the share SDK's TPAction: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.constants;

public class TPAction {
    public static final com.taobao.share.taopassword.constants.TPTargetType OTHER = null;
}
