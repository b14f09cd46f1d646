/** Stand-in for the share SDK's IShareBiz: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp;

public interface IShareBiz {
    default com.taobao.share.multiapp.inter.IAppEnv getAppEnv() { return null; }

    default com.taobao.share.multiapp.inter.IFriendsProvider getFriendsProvider() { return null; }

    default com.taobao.share.multiapp.inter.ILogin getLogin() { return null; }

    default com.taobao.share.multiapp.inter.IShareChannel getShareChannel() { return null; }

    default com.taobao.share.multiapp.inter.IShareWeex getShareWeexSdk() { return null; }
}
