/*
 * Shares content to the WeChat timeline through a singleton held in a lazily initialised nested
 * class. Each instance creates its own WeChat API object from the wx_appid meta-data value and
 * registers that app id. share picks a FragmentActivity, the given context or else the current
 * activity, and hands a new ShareTransaction to WeChatShareTransactionFragment with the timeline
 * share type. If neither is a FragmentActivity, the call does nothing.
 */
package com.talvario.designergroupshare.share.impl.wechat;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatTimelineShareHandler implements IShareHandler {

	public IWXAPI wxApi;


	public WeChatTimelineShareHandler() {
		wxApi = WXAPIFactory.createWXAPI(AppGlobals.getApplication(), SystemUtil.getMetaData("wx_appid"), true);
		wxApi.registerApp(SystemUtil.getMetaData("wx_appid"));
	}

	public static class InstanceHolder {
		public static final WeChatTimelineShareHandler INSTANCE = new WeChatTimelineShareHandler();
	}

	public static WeChatTimelineShareHandler getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	final public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, IShareListener shareListener) {
		if (context instanceof FragmentActivity) {
			startShare((FragmentActivity) context, shareContent, shareListener);
		} else if (ActivityHelper.getCurrentActivity() instanceof FragmentActivity) {
			startShare((FragmentActivity) ActivityHelper.getCurrentActivity(), shareContent, shareListener);
		}
	}

	@Override
	public boolean shareSupported(DesignerShareContent shareContent) {
		// Support reflects only whether WeChat is installed; the content is not checked.
		return wxApi.isWXAppInstalled();
	}

	/**
	 * Timeline shares add the fragment without a container view, unlike chat shares, but they use
	 * the same tag, so this replaces any pending chat share.
	 */
	public final void startShare(FragmentActivity activity, DesignerShareContent shareContent, IShareListener shareListener) {
		WeChatShareTransactionFragment.startShare2Timeline(activity, new ShareTransaction(shareContent, shareListener));
	}


}
