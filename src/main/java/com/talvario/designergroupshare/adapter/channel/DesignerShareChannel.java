/*
 * Supplies share-channel app settings through one shared instance. The Weibo app key is read from
 * application metadata under "weibo_appid", the Weibo redirect URL is a fixed OAuth page, and the
 * Alipay, Feiliao, Bullet, Momo, Wangxin and DingTalk ids all return null.
 */
package com.talvario.designergroupshare.adapter.channel;

import com.talvario.utils.SystemUtil;
import com.taobao.share.multiapp.inter.IShareChannel;

/**
 * 分享渠道的应用配置
 */
public class DesignerShareChannel implements IShareChannel {
    /**
     * A private constructor means the only instance is the one built in InstanceHolder.
     */
    private DesignerShareChannel() {
    };

    public static DesignerShareChannel getInstance() {
        return DesignerShareChannel.InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on first access, so INSTANCE is created once, when
     * getInstance is first called.
     */
    public static class InstanceHolder{
        public static final DesignerShareChannel INSTANCE = new DesignerShareChannel();
    }

    @Override
    public String getWeiboAppkey() {
        return SystemUtil.getMetaData("weibo_appid");
    }

    @Override
    public String getWeiboRedirecturl() {
        return "https://api.weibo.com/oauth2/default.html";
    }

    @Override
    public String getAlipayAppid() {
        // This and the other null-returning getters below supply no app id for their channels.
        return null;
    }

    @Override
    public String getFeiliaoAppid() {
        return null;
    }

    @Override
    public String getBulletAppId() {
        return null;
    }

    @Override
    public String getMomoAppid() {
        return null;
    }

    @Override
    public String getTaobaoWangxinAppId() {
        return null;
    }

    @Override
    public String getDingTalkAppId() {
        return null;
    }
}
