/*
 * Runs one QQ share per ShareTransaction inside a headless fragment. start() swaps in a fresh
 * instance under a fixed tag, onAttach reports the start to ShareStateDispatcher and begins
 * sharing, and onDetach reports the commit. Tao-password content is generated asynchronously,
 * copied to the clipboard and QQ is launched. Other content goes through the Tencent shareToQQ
 * call. The shareToQQ callbacks, errors and onStop remove the fragment, which ends the
 * transaction.
 */
package com.talvario.designergroupshare.share.impl.qq;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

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
import com.talvario.utils.UserInterfaceHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class QQShareTransactionFragment extends Fragment {

	/**
	 * Set by start() before the fragment is added; if it is still null at attach, the fragment
	 * removes itself without sharing.
	 */
	public ShareTransaction shareTransaction;

	public QQShareTransactionFragment() {

	}

	public static void start(@NonNull FragmentActivity activity, @NonNull ShareTransaction shareTransaction) {
		Fragment qqShareFragment = activity.getSupportFragmentManager().findFragmentByTag("QQShareTransactionFragment");
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// An earlier instance under the same tag is removed in the same transaction, so only one
		// share fragment stays registered.
		if (null != qqShareFragment) {
			transaction.remove(qqShareFragment);
		}

		QQShareTransactionFragment fragment = new QQShareTransactionFragment();
		fragment.shareTransaction = shareTransaction;

		// commitAllowingStateLoss lets this run even after the activity has saved its state.
		transaction.add(fragment, "QQShareTransactionFragment").commitAllowingStateLoss();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (null == shareTransaction) {
			detachSelf();
		} else {
			ShareStateDispatcher.onShareTransactionStart(shareTransaction);
			startShare();
		}
	}

	@Override
	public void onDetach() {
		// Runs on every detach, whichever path removed the fragment, and the field is then
		// cleared.
		ShareStateDispatcher.onShareTransactionCommit(shareTransaction);
		shareTransaction = null;
		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping, such as when QQ comes to the front, is treated as the end of the share.
		detachSelf();
	}

	private void detachSelf() {
		final FragmentActivity activity = getActivity();
		// The tag lookup skips removal once the fragment is no longer registered, so calls from
		// both a callback and onStop queue only one remove.
		if (null != activity && null != activity.getSupportFragmentManager().findFragmentByTag(getTag())) {
			activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	private void startShare() {
		final DesignerShareContent shareContent = shareTransaction.getShareContent();
		if (shareContent instanceof TaoPasswordShareContent) {
			// The Tencent API is not used for this path: the password is copied and QQ is opened.
			// The fragment is then removed by onStop, or at once after an error.
			DesignerShareUtils.genTaoPassword((TaoPasswordShareContent) shareContent).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SingleObserver<String>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onSuccess(String taopassword) {
							UserInterfaceHelper.copyTextToClipboard(taopassword, AppGlobals.getApplication());
							Toast.makeText(AppGlobals.getApplication(), "淘口令复制成功", Toast.LENGTH_LONG).show();
							// The result may arrive after the fragment is detached; then the text
							// is still copied and shown, but QQ is not opened.
							if (getContext() != null) {
								DesignerShareUtils.openPackage(getContext(), "com.tencent.mobileqq");
							}
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							detachSelf();
						}
					});
		} else {
			doApiShare(buildShareParams(shareContent));
		}
	}

	private void doApiShare(Bundle params) {
		// Without an activity, shareToQQ cannot be called, so the transaction ends at once.
		if (getActivity() != null) {
			QQShareHandler.getInstance().getTencentApi().shareToQQ(getActivity(), params, new IUiListener() {
				@Override
				public void onComplete(Object o) {
					detachSelf();
				}

				@Override
				public void onError(UiError uiError) {
					detachSelf();
				}

				@Override
				public void onCancel() {
					detachSelf();
				}
			});
		} else {
			detachSelf();
		}
	}

	/**
	 * Copies the content's link, title, text and image URL into the Bundle given to shareToQQ,
	 * storing each value as returned.
	 */
	public static Bundle buildShareParams(DesignerShareContent shareContent) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", shareContent.getLink());
		params.putString("title", shareContent.getTitle());
		params.putString("summary", shareContent.getText());
		params.putString("imageUrl", shareContent.getImageUrl());

		return params;
	}
}
