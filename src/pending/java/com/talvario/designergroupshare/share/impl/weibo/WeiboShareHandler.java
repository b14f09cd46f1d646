/*
 * Weibo implementation of IShareHandler, built as a lazily created singleton that owns one
 * registered Weibo share API. share picks a FragmentActivity and wraps the content and listener in
 * a ShareTransaction. It then hands that transaction to WeiboShareTransactionFragment, which sends
 * the request through getWeiboShareAPI.
 */
package com.talvario.designergroupshare.share.impl.weibo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designergroupshare.share.data.ShareTransaction;
import com.talvario.designergroupshare.share.interf.IShareHandler;
import com.talvario.designergroupshare.share.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.SystemUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 微博分享实现类
 */
public class WeiboShareHandler implements IShareHandler {

    public IWeiboShareAPI weiboShareAPI;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * guarantees it is built once.
     */
    public static WeiboShareHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private WeiboShareHandler() {
        // The app id comes from the manifest metadata "weibo_appid". Because the constructor runs
        // once, registerApp runs once per process.
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(AppGlobals.getApplication(), SystemUtil.getMetaData("weibo_appid"));
        weiboShareAPI.registerApp();
    }

    @Override
    public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, IShareListener shareListener) {
        if (context instanceof FragmentActivity) {
            startShare((FragmentActivity) context, shareContent, shareListener);
        } else {
            // If neither the given context nor the current activity is a FragmentActivity, the
            // share is dropped and the listener is never called.
            if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
                startShare((FragmentActivity) ActivityHelper.getCurrentActivity(), shareContent, shareListener);
            }
        }
    }

    @Override
    public boolean shareSupported(DesignerShareContent shareContent) {
        // Both checks must pass: the Weibo app must be installed, and it must support the share
        // API.
        return weiboShareAPI.isWeiboAppInstalled() && weiboShareAPI.isWeiboAppSupportAPI();
    }

    public final void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener shareListener) {
        WeiboShareTransactionFragment.start(activity, new ShareTransaction(shareContent, shareListener));
    }

    public static class InstanceHolder {
        public final static WeiboShareHandler INSTANCE = new WeiboShareHandler();
    }

    public IWeiboShareAPI getWeiboShareAPI(){
        return weiboShareAPI;
    }

}
