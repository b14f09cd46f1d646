/** Stand-in for the social sign-in library's SNSPlatform: the third-party accounts a user can sign in with. */
package com.taobao.android.sns4android;

public enum SNSPlatform {
    PLATFORM_WEIXIN,
    PLATFORM_QQ,
    PLATFORM_TAOBAO,
    PLATFORM_ALIPAY3
}
