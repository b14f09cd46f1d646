/*
 * Adapts the multi-app share SDK to this app through a lazily created singleton. It hands out the
 * environment, channel and login adapters, which are singletons too. The Weex SDK and friends
 * provider are not supplied and come back as null.
 */
package com.talvario.designergroupshare.adapter;

import com.talvario.designergroupshare.adapter.channel.DesignerShareChannel;
import com.talvario.designergroupshare.adapter.env.DesignerAppEnv;
import com.talvario.designergroupshare.adapter.login.DesignerShareLogin;
import com.taobao.share.multiapp.IShareBiz;
import com.taobao.share.multiapp.inter.IAppEnv;
import com.taobao.share.multiapp.inter.IFriendsProvider;
import com.taobao.share.multiapp.inter.ILogin;
import com.taobao.share.multiapp.inter.IShareChannel;
import com.taobao.share.multiapp.inter.IShareWeex;

public class DesignerShareBiz implements IShareBiz {

    private DesignerShareBiz() {
    }

    public static DesignerShareBiz getInstance() {
        return DesignerShareBiz.InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call. That creates INSTANCE
     * exactly once, with no explicit locking.
     */
    public static class InstanceHolder {
        public static final DesignerShareBiz INSTANCE = new DesignerShareBiz();
    }

    @Override
    public IAppEnv getAppEnv() {
        return DesignerAppEnv.getInstance();
    }

    @Override
    public IShareWeex getShareWeexSdk() {
        // Callers always get null here, so the share SDK gets no Weex implementation from this
        // app.
        return null;
    }

    @Override
    public IFriendsProvider getFriendsProvider() {
        // No friends provider is supplied, so any caller must handle a null result.
        return null;
    }

    @Override
    public IShareChannel getShareChannel() {
        return DesignerShareChannel.getInstance();
    }

    @Override
    public ILogin getLogin() {
        return DesignerShareLogin.getInstance();
    }


}
