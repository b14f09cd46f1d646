/** Stand-in for the share SDK's IShareChannel: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.inter;

public interface IShareChannel {
    public default Object getAlipayAppId() { return null; }

    default String a() { return null; }

    default String b() { return null; }

    default String c() { return null; }

    default String d() { return null; }

    default String e() { return null; }

    default String f() { return null; }

    default String g() { return null; }

    default String getAlipayAppid() { return null; }

    default String getBulletAppId() { return null; }

    default String getDingTalkAppId() { return null; }

    default String getFeiliaoAppid() { return null; }

    default String getMomoAppid() { return null; }

    default String getTaobaoWangxinAppId() { return null; }

    default String getWeiboAppkey() { return null; }

    default String getWeiboRedirecturl() { return null; }

    default String h() { return null; }
}
