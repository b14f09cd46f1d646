/*
 * Static entry points for the message center: the message count, a page of letters, the push flag
 * and changing read status. Each method builds its request object and relays the outcome to the
 * caller's IRequestCallback, so no state is shared between calls and they can run in any order.
 * The first three go through TalvarioBusinessMtopfit.request with a small adapter callback. The
 * read-status update instead runs through TalvarioMtopRxfit as a Completable, which yields only
 * completion or an error.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MsgCenterStore {
    /**
     * Passes the response straight through; callback is called without a null check here, so it
     * must not be null.
     */
    public static void getMsgCount(final IRequestCallback<MsgCountResponse> callback) {
        TalvarioBusinessMtopfit.request(new GetMsgCountRequest(), new TalvarioRequestCallback<MsgCountResponse>() {

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onSuccess(MsgCountResponse data) {
                callback.onSuccess(data);
            }

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * offset goes into GetMsgListRequest unchanged; each call fetches one page, so callers track
     * the next offset themselves.
     */
    public static void getMsgList(int offset, final IRequestCallback<StationLettersResponse> callback) {
        TalvarioBusinessMtopfit.request(new GetMsgListRequest(offset), new TalvarioRequestCallback<StationLettersResponse>() {

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onSuccess(StationLettersResponse data) {
                callback.onSuccess(data);
            }

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    public static void getPushFlag(final IRequestCallback<PushFlagResponse> callback) {
        // Reads AppPackageInfo.getUtdid() on each call and sends PushFlagRequest, the one request
        // of the four here whose getNeedEcode returns false.
        TalvarioBusinessMtopfit.request(new PushFlagRequest(AppPackageInfo.getUtdid()), new TalvarioRequestCallback<PushFlagResponse>() {

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onSuccess(PushFlagResponse data) {
                callback.onSuccess(data);
            }

            @Override // com.talvario.android.designerbusiness.mtop.TalvarioRequestCallback
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Unlike the methods above, callback may be null here; both paths check it before use.
     */
    public static void changeMsgReadType(String[] ids, boolean all, final IRequestCallback<Object> callback) {
        // The work is subscribed on Schedulers.io() and observed on the Android main thread, so
        // both callback paths run on the main thread.
        TalvarioMtopRxfit.requestCompletable(new ChangeMsgReadTypeRequest(ids, all)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {

            @Override // io.reactivex.CompletableObserver
            public void onSubscribe(Disposable d) {
            }

            @Override // io.reactivex.CompletableObserver
            public void onComplete() {
                IRequestCallback iRequestCallback = callback;
                if (iRequestCallback != null) {
                    // A Completable carries no value, so success is reported as onSuccess(null).
                    iRequestCallback.onSuccess(null);
                }
            }

            @Override // io.reactivex.CompletableObserver
            public void onError(Throwable e) {
                IRequestCallback iRequestCallback = callback;
                if (iRequestCallback != null) {
                    iRequestCallback.onError(e);
                }
            }
        });
    }
}
