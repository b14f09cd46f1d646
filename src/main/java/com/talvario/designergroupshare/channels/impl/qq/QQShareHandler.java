/*
 * Routes QQ shares to a host FragmentActivity and keeps one Tencent API client for the whole
 * process. share picks the activity, and startShare wraps the content and listener in a
 * ShareTransaction and hands it to QQShareTransactionFragment, which later reads the same client
 * back through getTencentApi.
 */
package com.talvario.designergroupshare.channels.impl.qq;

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
import com.tencent.tauth.Tencent;

public class QQShareHandler implements IShareHandler {

    /**
     * Built once, when the singleton is created, from the qq_appid meta-data value and the
     * application context.
     */
    private Tencent mTencentApi = Tencent.createInstance(SystemUtil.getMetaData("qq_appid"), AppGlobals.getApplication());

    private QQShareHandler() {
    }

    public static QQShareHandler getInstance() {
        return QQShareHandler.InstanceHolder.INSTANCE;
    }

    @Override
    public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, IShareListener shareListener) {
        // A context that is not a FragmentActivity falls back to the current activity; if that is
        // not a FragmentActivity either, no share starts and the listener is not called.
        if (context instanceof FragmentActivity) {
            startShare((FragmentActivity)context, shareContent, shareListener);
        } else {
            if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
                startShare((FragmentActivity)ActivityHelper.getCurrentActivity(), shareContent, shareListener);
            }
        }
    }

    @Override
    public boolean isAvailable(DesignerShareContent shareContent) {
        // Depends only on whether QQ is installed; the content is not consulted.
        return mTencentApi.isQQInstalled(AppGlobals.getApplication());
    }

    private void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener shareListener) {
        QQShareTransactionFragment.start(activity, new ShareTransaction(shareContent, shareListener));
    }

    Tencent getTencentApi() {
        return mTencentApi;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that lazy creation thread-safe.
     */
    private static class InstanceHolder {
        static final QQShareHandler INSTANCE = new QQShareHandler();
    }

}
