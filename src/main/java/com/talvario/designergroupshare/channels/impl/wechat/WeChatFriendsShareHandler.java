/*
 * Sends share content to a WeChat chat by handing it to a short-lived fragment hosted in a
 * FragmentActivity, which builds and sends the message. A shared instance is reached through
 * getInstance. It owns a WeChat API client created and registered with the configured app id, and
 * that client is used here only to check whether WeChat is installed.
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

public class WeChatFriendsShareHandler implements IShareHandler {

    protected IWXAPI wxApi;

    public WeChatFriendsShareHandler() {
        // The client is built against the application object rather than the caller's context, so
        // the shared instance keeps no activity alive.
        wxApi = WXAPIFactory.createWXAPI(AppGlobals.getApplication(), SystemUtil.getConfigValue("wx_appid"), true);
        wxApi.registerApp(SystemUtil.getConfigValue("wx_appid"));
    }

    public static WeChatFriendsShareHandler getInstance() {
        return SingletonHolder.instance;
    }

    private void startShare(FragmentActivity activity, DesignerShareContent content, IShareListener listener) {
        WeChatShareTransactionFragment.startShare2Friend(activity, new ShareTransaction(content, listener));
    }

    @Override
    public final void share(@NonNull Context context, @NonNull DesignerShareContent content, IShareListener listener) {
        if (context instanceof FragmentActivity) {
            startShare((FragmentActivity) context, content, listener);
        } else {
            // A context that is not a FragmentActivity falls back to the current activity. If that
            // is not a FragmentActivity either, the request is dropped and the listener hears
            // nothing.
            if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
                startShare((FragmentActivity) ActivityHelper.getCurrentActivity(), content, listener);
            }
        }
    }

    @Override
    public boolean isAvailable(DesignerShareContent content) {
        // The content is ignored, so availability depends only on WeChat being installed.
        return wxApi.isWXAppInstalled();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        static final WeChatFriendsShareHandler instance = new WeChatFriendsShareHandler();
    }
}
