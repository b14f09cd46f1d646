/** Stand-in for the share SDK's SharePlatform: the places a share can go. */
package com.ut.share;

public enum SharePlatform {
    Weixin, WeixinPengyouquan, Alipay, Bullet, LaiwangChat, LaiwangShare, Wangxin, QQ, Weibo, SMS, Copy, Other
}
