/*
 * Shares designer content to Weibo through one lazily created handler that owns a Weibo share API
 * client, created and registered with the "weibo_appid" metadata value. share picks a
 * FragmentActivity and starts WeiboShareTransactionFragment with a ShareTransaction. That fragment
 * later sends its request through getWeiboShareAPI, so it relies on this same instance.
 */
package com.talvario.designergroupshare.channels.impl.weibo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designergroupshare.channels.data.ShareTransaction;
import com.talvario.designergroupshare.channels.interf.IShareHandler;
import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.SystemUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboShareHandler implements IShareHandler {
    private IWeiboShareAPI weiboShareAPI;

    private static class InstanceHolder{
        static final WeiboShareHandler INSTANCE = new WeiboShareHandler();
    }

    public static WeiboShareHandler getInstance(){
        return WeiboShareHandler.InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way in, and registerApp runs only once, when the holder
     * class is first initialised.
     */
    private WeiboShareHandler() {
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(AppGlobals.getApplication(), SystemUtil.getMetaData("weibo_appid"));
        weiboShareAPI.registerApp();
    }

    @Override
    public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent,  IShareListener listener) {
        // Same fallback as the WeChat handler: a FragmentActivity context first, then the current
        // activity; otherwise nothing happens and the listener is never called.
        if (context instanceof FragmentActivity) {
            startShare((FragmentActivity) context, shareContent, listener);
        } else {
            if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
                startShare((FragmentActivity) ActivityHelper.getCurrentActivity(), shareContent, listener);
            }
        }
    }

    @Override
    public boolean isAvailable(DesignerShareContent shareContent) {
        // The app must be installed and must also support the share API.
        return weiboShareAPI.isWeiboAppInstalled() && weiboShareAPI.isWeiboAppSupportAPI();
    }

    private void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener listener) {
        WeiboShareTransactionFragment.start(activity, new ShareTransaction(shareContent, listener));
    }

    /**
     * Package-private, so within this code only classes in this package, such as the transaction
     * fragment, reach the client.
     */
    IWeiboShareAPI getWeiboShareAPI(){
        return weiboShareAPI;
    }
}
