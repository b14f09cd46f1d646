/** Stand-in for the share SDK's ShareBizAdapter: keeps the host's share adapter (IShareBiz) and hands out its environment, login, channel and friends provider (null while none is set). */
package com.taobao.share.multiapp;

import com.taobao.share.multiapp.inter.IAppEnv;
import com.taobao.share.multiapp.inter.IFriendsProvider;
import com.taobao.share.multiapp.inter.ILogin;
import com.taobao.share.multiapp.inter.IShareChannel;

public class ShareBizAdapter {
    private static final ShareBizAdapter INSTANCE = new ShareBizAdapter();

    private volatile IShareBiz adapter;

    public static ShareBizAdapter getInstance() {
        return INSTANCE;
    }

    public void setAdapter(IShareBiz adapter) {
        this.adapter = adapter;
    }

    public IAppEnv getAppEnv() {
        IShareBiz biz = adapter;
        return biz == null ? null : biz.getAppEnv();
    }

    public ILogin getLogin() {
        IShareBiz biz = adapter;
        return biz == null ? null : biz.getLogin();
    }

    public IShareChannel getShareChannel() {
        IShareBiz biz = adapter;
        return biz == null ? null : biz.getShareChannel();
    }

    public IFriendsProvider getFriendsProvider() {
        IShareBiz biz = adapter;
        return biz == null ? null : biz.getFriendsProvider();
    }

    public IShareBiz getAdapter() { return adapter; }

    private com.taobao.share.multiapp.engine.IShareEngine shareEngine;

    /** Sets the engine that supplies the panel, channels and handlers. */
    public void setShareEngine(com.taobao.share.multiapp.engine.IShareEngine engine) { this.shareEngine = engine; }

    public com.taobao.share.multiapp.engine.IShareEngine getShareEngine() { return shareEngine; }
}
