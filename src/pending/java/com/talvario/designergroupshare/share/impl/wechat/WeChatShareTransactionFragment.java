/*
 * Runs one WeChat share as a fragment, sent either to a chat or to the timeline depending on which
 * start method created it. onAttach reports the start to ShareStateDispatcher and builds a
 * WXMediaMessage on an IO thread, where it may block on Tao password generation and on a thumbnail
 * fetch. It then sends the message on the main thread through a WeChat API object registered on
 * first use. onDetach reports the commit. onStop, a failed build and an invalid state each remove
 * the fragment.
 */
package com.talvario.designergroupshare.share.impl.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.share.ShareStateDispatcher;
import com.talvario.designergroupshare.share.data.ShareTransaction;
import com.talvario.designergroupshare.share.data.TaoPasswordShareContent;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class WeChatShareTransactionFragment extends Fragment {


	/**
	 * Values for shareType. doShare maps FRIENDS to the chat scene and TIMELINE to the timeline
	 * scene, and removes the fragment for any other value.
	 */
	public static final int SHARE_TYPE_FRIENDS = 1;
	public static final int SHARE_TYPE_TIMELINE = 2;

	public ShareTransaction shareTransaction;
	public int shareType;
	public IWXAPI wxApi;

	/**
	 * Unlike startShare2Timeline, this adds the fragment into the activity's content container.
	 * Both methods replace whatever fragment holds the shared tag, so starting either kind removes
	 * one still pending from the other.
	 */
	public static void startShare2Friend(@NonNull FragmentActivity activity, @NonNull ShareTransaction shareTransaction) {
		WeChatShareTransactionFragment fragment = new WeChatShareTransactionFragment();
		fragment.shareType = SHARE_TYPE_FRIENDS;
		fragment.shareTransaction = shareTransaction;

		Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("WeChatShareTransactionFragment");
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (null != oldFragment) {
			transaction.remove(oldFragment);
		}
		transaction.add(android.R.id.content, fragment, "WeChatShareTransactionFragment").commitAllowingStateLoss();
	}

	public static void startShare2Timeline(@NonNull FragmentActivity activity, @NonNull ShareTransaction shareTransaction) {
		WeChatShareTransactionFragment fragment = new WeChatShareTransactionFragment();
		fragment.shareType = SHARE_TYPE_TIMELINE;
		fragment.shareTransaction = shareTransaction;

		Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("WeChatShareTransactionFragment");
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (null != oldFragment) {
			transaction.remove(oldFragment);
		}
		transaction.add(fragment, "WeChatShareTransactionFragment").commitAllowingStateLoss();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The factories set fields rather than arguments, so a fragment the framework recreates
		// has no transaction and removes itself.
		if (null == shareTransaction) {
			detachSelf();
		} else {
			ShareStateDispatcher.onShareTransactionStart(shareTransaction);
			startShare();
		}
	}

	@Override
	public void onDetach() {
		ShareStateDispatcher.onShareTransactionCommit(shareTransaction);
		shareTransaction = null;
		super.onDetach();
	}

	@Override
	public void onStop() {
		// Switching to WeChat stops this activity, so the fragment is removed at that point, and
		// the commit is reported from onDetach.
		super.onStop();
		detachSelf();
	}

	private void startShare() {
		final DesignerShareContent shareContent = shareTransaction.getShareContent();
		// The callable runs on Schedulers.io, so its blockingGet calls wait off the main thread,
		// and any exception they throw reaches onError below.
		Single.fromCallable(new Callable<WXMediaMessage>() {
			@Override
			public WXMediaMessage call() throws Exception {
				WXMediaMessage msg = new WXMediaMessage();
				msg.title = shareContent.getTitle();
				msg.description = shareContent.getText();

				if (shareContent instanceof TaoPasswordShareContent) {

					// For the ihome_xuanpin_list code, the content's bitmap is sent as an image.
					// Any other business code fetches the password and sends it as plain text,
					// which also replaces the description.
					if (((TaoPasswordShareContent) shareContent).getBizCode().equalsIgnoreCase("ihome_xuanpin_list")) {
						msg.mediaObject = new WXImageObject(shareContent.getPicBmp());

					} else {
						String taoPassword = DesignerShareUtils.genTaoPassword((TaoPasswordShareContent) shareContent).blockingGet();
						msg.description = taoPassword;
						msg.mediaObject = new WXTextObject(taoPassword);

					}

				} else {
					// Other content sends its bitmap as an image when one is present, and
					// otherwise the link as a web page.
					if (null != shareContent.getPicBmp()) {
						msg.mediaObject = new WXImageObject(shareContent.getPicBmp());
					} else {
						msg.mediaObject = new WXWebpageObject(shareContent.getLink());
					}

				}

				if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
					// Fetches the thumbnail with 100 as the size argument and sets it whatever
					// media type was chosen; an empty image URL means no thumbnail.
					Bitmap bmp = DesignerShareUtils.fetchSpecificSizeImage(shareContent.getImageUrl(), 100).blockingGet();

					msg.setThumbImage(bmp);
				}

				return msg;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<WXMediaMessage>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(WXMediaMessage wxMediaMessage) {
				doShare(wxMediaMessage);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				detachSelf();
			}
		});

	}

	private void doShare(WXMediaMessage mediaMessage) {
		// onDetach clears the transaction, so a message that arrives after the fragment has left
		// is dropped.
		if (null == shareTransaction) {
			detachSelf();
		} else if (SHARE_TYPE_FRIENDS == shareType || SHARE_TYPE_TIMELINE == shareType) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Built from the current time in milliseconds, so requests made in different
			// milliseconds get distinct ids.
			req.transaction = "DesignerWeChatShare" + System.currentTimeMillis();
			req.message = mediaMessage;
			req.scene = SHARE_TYPE_FRIENDS == shareType ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			requireWXApi().sendReq(req);
		} else {
			detachSelf();
		}
	}

	private void detachSelf() {
		final FragmentActivity activity = getActivity();
		// Removes only while still registered under its tag, so repeated calls don't queue
		// duplicate removals.
		if (null != activity && null != activity.getSupportFragmentManager().findFragmentByTag(getTag())) {
			activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	private IWXAPI requireWXApi() {
		if (null == wxApi) {
			wxApi = WXAPIFactory.createWXAPI(AppGlobals.getApplication(), SystemUtil.getMetaData("wx_appid"), true);
			wxApi.registerApp(SystemUtil.getMetaData("wx_appid"));
		}
		return wxApi;
	}

}
