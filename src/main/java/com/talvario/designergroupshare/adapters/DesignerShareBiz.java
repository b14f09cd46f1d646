/*
 * Supplies the share library with this app's adapters through the IShareBiz contract, as a single
 * shared instance created lazily by the holder class on the first getInstance call. The channel,
 * environment and login getters return the singletons of DesignerShareChannel, DesignerAppEnv and
 * DesignerShareLogin, while the friends provider and Weex SDK getters return null.
 */
package com.talvario.designergroupshare.adapters;

import com.talvario.designergroupshare.adapters.channel.DesignerShareChannel;
import com.talvario.designergroupshare.adapters.env.DesignerAppEnv;
import com.talvario.designergroupshare.adapters.login.DesignerShareLogin;
import com.taobao.share.multiapp.IShareBiz;
import com.taobao.share.multiapp.inter.IAppEnv;
import com.taobao.share.multiapp.inter.IFriendsProvider;
import com.taobao.share.multiapp.inter.ILogin;
import com.taobao.share.multiapp.inter.IShareChannel;
import com.taobao.share.multiapp.inter.IShareWeex;

public class DesignerShareBiz implements IShareBiz {

    public static DesignerShareBiz getInstance(){
        return BizHolder.instance;
    }

    private static class BizHolder{
        static final DesignerShareBiz instance = new DesignerShareBiz();
    }

    private DesignerShareBiz() {

    }

    @Override
    public IFriendsProvider getFriendsProvider() {
        return null;
    }

    @Override
    public IShareChannel getShareChannel() {
        return DesignerShareChannel.getInstance();
    }

    @Override
    public IAppEnv getAppEnv() {
        return DesignerAppEnv.getInstance();
    }

    @Override
    public ILogin getLogin() {
        return DesignerShareLogin.getInstance();
    }

    @Override
    public IShareWeex getShareWeexSdk() {
        return null;
    }
}
