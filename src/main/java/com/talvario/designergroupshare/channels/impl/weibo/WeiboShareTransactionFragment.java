/*
 * Runs one Weibo share from a view-less fragment: start() puts a fresh instance into the
 * activity's fragment manager, and onAttach reports the start and builds a WeiboMultiMessage on
 * the io scheduler. doShare then hands the message to the shared Weibo share API and removes the
 * fragment. The fragment also removes itself on stop, on a build error, or when it has no
 * transaction. onDetach reports the sharing state and clears the transaction.
 */
package com.talvario.designergroupshare.channels.impl.weibo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.designergroupshare.channels.ShareStateDispatcher;
import com.talvario.designergroupshare.channels.data.ShareTransaction;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.share.DesignerShareContent;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class WeiboShareTransactionFragment extends Fragment {

    /**
     * Set directly by start() rather than through arguments, so a copy recreated by the system has
     * null here and onAttach removes it at once.
     */
    private ShareTransaction shareTransaction;

    public static void start(FragmentActivity activity, ShareTransaction shareTransaction) {
        // Any instance already under this tag is removed in the same transaction that adds the new
        // one, so start() leaves only one of these fragments attached.
        Fragment existFragment = activity.getSupportFragmentManager().findFragmentByTag("WeiboShareTransactionFragment");

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (existFragment != null) {
            ft.remove(existFragment);
        }
        WeiboShareTransactionFragment weiboShareTransactionFragment = new WeiboShareTransactionFragment();
        weiboShareTransactionFragment.shareTransaction = shareTransaction;
        ft.add(weiboShareTransactionFragment, "WeiboShareTransactionFragment").commitAllowingStateLoss();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (shareTransaction == null) {
            detachSelf();
        } else {
            ShareStateDispatcher.dispatchStart(shareTransaction);
            startShare();
        }
    }

    @Override
    public void onDetach() {
        // Runs on every detach, before the field is cleared, whichever path removed the fragment.
        ShareStateDispatcher.dispatchSharing(shareTransaction);
        shareTransaction = null;
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the activity stops, for example as the Weibo app comes to the front, the fragment
        // removes itself.
        detachSelf();
    }

    private void detachSelf() {
        FragmentActivity activity = getActivity();
        // The tag lookup stops a second removal from being committed when more than one path
        // fires, such as onError followed by onStop.
        if (activity != null && activity.getSupportFragmentManager().findFragmentByTag(getTag()) != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
    }

    private void startShare() {

        final DesignerShareContent shareContent = shareTransaction.getContent();
        Single.fromCallable(new Callable<WeiboMultiMessage>() {
            @Override
            public WeiboMultiMessage call() throws Exception {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                // A Tao password share sends only its text, with no webpage object or thumbnail.
                if (shareContent.isTaoPasswordShare()) {
                    TextObject textObject = new TextObject();
                    textObject.text = shareContent.getTaoPasswordInfo().content;
                    weiboMessage.textObject = textObject;
                    return weiboMessage;
                }


                TextObject textObject = new TextObject();
                textObject.text = shareContent.getText();
                weiboMessage.textObject = textObject;

                WebpageObject mediaObject = new WebpageObject();
                mediaObject.actionUrl = shareContent.getLink();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = shareContent.getTitle();
                mediaObject.description = shareContent.getText();
                if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
                    // Blocking is acceptable here because this callable runs on the io scheduler,
                    // never on the main thread.
                    mediaObject.setThumbImage(DesignerShareUtils.loadBitmapSingle(shareContent.getImageUrl(),100).blockingGet());
                }

                weiboMessage.mediaObject = mediaObject;

                return weiboMessage;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WeiboMultiMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WeiboMultiMessage object) {
                        // Delivered on the main thread because of observeOn, so the activity and
                        // the share API are used from the UI thread.
                        doShare(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        detachSelf();
                    }
                });
    }

    private void doShare(WeiboMultiMessage object) {
        // onDetach may have cleared the transaction while the message was being built in the
        // background, so no request is sent then.
        if (shareTransaction == null) {
            detachSelf();
            return;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = object;
        WeiboShareHandler.getInstance().getWeiboShareAPI().sendRequest(getActivity(), request);
        detachSelf();
    }
}
