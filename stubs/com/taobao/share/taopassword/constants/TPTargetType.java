/** Stand-in for the share SDK's TPTargetType: the target app of a share password. */
package com.taobao.share.taopassword.constants;

public enum TPTargetType {
    WEIXIN, QQFRIEND, OTHER
}
