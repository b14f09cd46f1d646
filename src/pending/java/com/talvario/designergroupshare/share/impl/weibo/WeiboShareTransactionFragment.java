/*
 * Runs one Weibo share as a headless fragment: start adds it under a fixed tag, onAttach reports
 * the transaction start and begins building the message, and onDetach reports the commit. The
 * message is built on an io thread, which may block while a password or a thumbnail is fetched,
 * and is then sent through the Weibo share API on the main thread. The fragment removes itself
 * after sending, on error, on stop, or when attached without a transaction, so these paths lead on
 * to onDetach.
 */
package com.talvario.designergroupshare.share.impl.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.designergroupshare.share.ShareStateDispatcher;
import com.talvario.designergroupshare.share.data.ShareTransaction;
import com.talvario.designergroupshare.share.data.TaoPasswordShareContent;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.share.DesignerShareContent;
import com.sina.weibo.sdk.api.BaseMediaObject;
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

/**
 * 处理微博 shareTransaction
 */
public class WeiboShareTransactionFragment extends Fragment {

    /**
     * Set by start before the fragment is added and not kept in saved state, so a fragment
     * recreated through the empty constructor finds null here and removes itself in onAttach.
     */
    public ShareTransaction shareTransaction;

    /**
     * Any earlier fragment with the same tag is removed in the same transaction that adds the new
     * one, and commitAllowingStateLoss lets the commit proceed even after the activity has saved
     * its state.
     */
    public static void start(FragmentActivity activity, ShareTransaction shareTransaction) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("WeiboShareTransactionFragment");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = new WeiboShareTransactionFragment();
        ((WeiboShareTransactionFragment) fragment).shareTransaction = shareTransaction;
        transaction.add(fragment, "WeiboShareTransactionFragment").commitAllowingStateLoss();
    }

    public WeiboShareTransactionFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without a transaction there is nothing to share, so the fragment removes itself without
        // reporting a start.
        if (null == shareTransaction) {
            detachSelf();
        } else {
            ShareStateDispatcher.onShareTransactionStart(shareTransaction);
            startShare();
        }
    }

    @Override
    public void onDetach() {
        // The transaction is cleared after the commit is reported, so a message that finishes
        // building after detach is not sent by doShare.
        ShareStateDispatcher.onShareTransactionCommit(shareTransaction);
        shareTransaction = null;
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the fragment on stop ends the share whenever the host stops, whether or not
        // sending has happened yet.
        detachSelf();
    }

    private void detachSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Removal happens only while a fragment with this tag is still in the manager, so
            // repeated calls from stop, error and send do not remove it twice.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getTag());
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    private void startShare() {
        DesignerShareContent shareContent = shareTransaction.getShareContent();
        Single<WeiboMultiMessage> singleObservable = Single.fromCallable(new Callable<WeiboMultiMessage>() {
            @Override
            public WeiboMultiMessage call() throws Exception {
                WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                // Password content is shared as text only, the generated password, obtained by
                // blocking the io thread until it is ready.
                if (shareContent instanceof TaoPasswordShareContent) {
                    TextObject textObject = new TextObject();
                    String taoPassword = DesignerShareUtils.genTaoPassword((TaoPasswordShareContent) shareContent).blockingGet();
                    textObject.text = taoPassword;
                    multiMessage.textObject = textObject;
                } else {
                    TextObject textObject = new TextObject();
                    textObject.text = shareContent.getText();
                    multiMessage.textObject = textObject;
                    // Other content is shared as its text plus a web page carrying the link,
                    // title, text and a fresh GUID as its identity.
                    BaseMediaObject mediaObject = new WebpageObject();
                    mediaObject.actionUrl = shareContent.getLink();
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = shareContent.getTitle();
                    mediaObject.description = shareContent.getText();
                    if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
                        // A thumbnail is fetched at size 100 only when an image URL is present;
                        // otherwise the page has no thumb image.
                        Bitmap bitmap = DesignerShareUtils.fetchSpecificSizeImage(shareContent.getImageUrl(), 100).blockingGet();
                        mediaObject.setThumbImage(bitmap);
                    }
                    multiMessage.mediaObject = mediaObject;
                }
                return multiMessage;
            }
        });
        // Building runs on the io scheduler, so blockingGet calls never block the UI, and the
        // result is delivered on the main thread for sending.
        singleObservable = singleObservable.subscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread());
        singleObservable.subscribe(new SingleObserver<WeiboMultiMessage>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(WeiboMultiMessage weiboMultiMessage) {
                doShare(weiboMultiMessage);
            }

            @Override
            public void onError(Throwable e) {
                // On failure no request is sent; the fragment is removed so the commit is still
                // reported.
                e.printStackTrace();
                detachSelf();
            }
        });
    }


    private void doShare(WeiboMultiMessage weiboMultiMessage) {
        // Guards against the built message arriving after onDetach has cleared the transaction.
        if(shareTransaction == null){
            detachSelf();
            return;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;
        WeiboShareHandler.getInstance().getWeiboShareAPI().sendRequest(getActivity(), request);
        // The fragment is removed right after handing the request to the share API.
        detachSelf();
    }

}
