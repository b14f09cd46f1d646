/*
 * Shares content to QQ through one Tencent SDK object, which the private constructor creates from
 * the qq_appid meta-data value when getInstance is first called. share picks a FragmentActivity,
 * the given context or else the current activity, and hands a new ShareTransaction to
 * QQShareTransactionFragment, which makes the SDK call. If neither is a FragmentActivity, the call
 * does nothing.
 */
package com.talvario.designergroupshare.share.impl.qq;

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
import com.tencent.tauth.Tencent;

public class QQShareHandler implements IShareHandler {

	public Tencent mTencentApi;

	private QQShareHandler() {
		mTencentApi = Tencent.createInstance(SystemUtil.getMetaData("qq_appid"), AppGlobals.getApplication());
	}

	/**
	 * The JVM initialises this holder, and so runs the private constructor, only on the first
	 * getInstance call.
	 */
	public static class InstanceHolder {
		public static final QQShareHandler INSTANCE = new QQShareHandler();
	}

	public static QQShareHandler getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, IShareListener shareListener) {
		if (context instanceof FragmentActivity) {
			startShare((FragmentActivity) context, shareContent, shareListener);
		} else if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
			startShare((FragmentActivity) ActivityHelper.getCurrentActivity(), shareContent, shareListener);
		}
	}

	@Override
	public boolean shareSupported(DesignerShareContent shareContent) {
		// Support depends only on whether QQ is installed; the content argument is ignored.
		return mTencentApi.isQQInstalled((AppGlobals.getApplication()));
	}

	public final void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener shareListener) {
		QQShareTransactionFragment.start(activity, new ShareTransaction(shareContent, shareListener));
	}


	public Tencent getTencentApi() {
		return mTencentApi;
	}
}
