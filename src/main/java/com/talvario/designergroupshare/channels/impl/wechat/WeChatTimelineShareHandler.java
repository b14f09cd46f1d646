/*
 * Shares designer content to the WeChat timeline through one shared handler that holds a single
 * WeChat API client. The constructor creates that client for the application with the "wx_appid"
 * metadata value and registers the id. share picks a FragmentActivity, wraps the content and
 * listener in a ShareTransaction and passes it to WeChatShareTransactionFragment, which sends the
 * content.
 */
package com.talvario.designergroupshare.channels.impl.wechat;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatTimelineShareHandler implements IShareHandler {
    protected IWXAPI wxApi;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation runs
     * that construction once even with concurrent callers.
     */
    private static class InstanceHolder{
        static final WeChatTimelineShareHandler INSTANCE = new WeChatTimelineShareHandler();
    }

    public static WeChatTimelineShareHandler getInstance(){
        return WeChatTimelineShareHandler.InstanceHolder.INSTANCE;
    }

    public WeChatTimelineShareHandler(){
        wxApi = WXAPIFactory.createWXAPI(AppGlobals.getApplication(),SystemUtil.getMetaData("wx_appid"),true);
        wxApi.registerApp(SystemUtil.getMetaData("wx_appid"));
    }

    @Override
    public final void share(@NonNull Context context, @NonNull DesignerShareContent shareContent,IShareListener listener) {
        // Uses the given context if it is a FragmentActivity, and otherwise the current activity;
        // if neither is one, nothing starts and the listener gets no callback.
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
        // Checks only that the WeChat app is installed.
        return wxApi.isWXAppInstalled();
    }

    private void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener listener) {
        WeChatShareTransactionFragment.startShare2Timeline(activity, new ShareTransaction(shareContent, listener));
    }
}
