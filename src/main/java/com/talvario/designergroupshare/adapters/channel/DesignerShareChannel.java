/*
 * Supplies the share library's channel settings as a singleton; of the eight string getters only e
 * and d return values, a fixed OAuth redirect address and an app id read from the config key
 * weibo_appid, while the other six return null.
 */
package com.talvario.designergroupshare.adapters.channel;

import com.talvario.utils.SystemUtil;
import com.taobao.share.multiapp.inter.IShareChannel;

public class DesignerShareChannel implements IShareChannel {

    public static DesignerShareChannel getInstance(){
        return ChannelHolder.instance;
    }

    private static class ChannelHolder{
        static final DesignerShareChannel instance = new DesignerShareChannel();
    }

    private DesignerShareChannel() {

    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String e() {
        return "https://api.weibo.com/oauth2/default.html";
    }

    @Override
    public String d() {
        // SystemUtil.getConfigValue is called on every call; the result is not stored in this
        // object.
        return SystemUtil.getConfigValue("weibo_appid");
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }
}
