/*
 * Requests a share key for a channel over the network, appends it to the share content's link as a
 * "shareKey" query parameter, and turns that link into a QR code bitmap. A second flow renders a
 * view into a bitmap off the main thread. Both flows report back to the UI attached to the
 * presenter, and every callback checks getUi() for null first because the UI may be gone when the
 * asynchronous work ends. The needGenerateBmp flag and panel item pass through unchanged so the UI
 * can chain a bitmap render after a QR code succeeds.
 */
package com.talvario.designergroupshare.view.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.base.BasePresenter;
import com.talvario.designergroupshare.bean.PanelItem;
import com.talvario.designergroupshare.data.request.PullNewKeyCreateRequest;
import com.talvario.designergroupshare.data.response.PullNewKeyCreateResponse;
import com.talvario.designergroupshare.interfaces.QrCodeGeneratorCallBack;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.designergroupshare.utils.PicturialUtil;
import com.talvario.designergroupshare.view.ui.IPullNewPanelUI;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PullNewPanelPresenter extends BasePresenter<IPullNewPanelUI> {

    private static final String TAG = "PullNewPanel";

    /**
     * Subscription of the latest bitmap render. It is set in onSubscribe and disposed when a new
     * render starts, so only the newest render's result reaches the UI.
     */
    public Disposable mGenerateBmpDisposable = null;

    /**
     * Only channel goes into the key request; needGenerateBmp and panelItem are forwarded to
     * onQrCodeGenerateSucceed. An empty key, a QR failure and a request error all end in
     * onQrCodeGenerateFailed.
     */
    public void doGenerateQrCode(DesignerShareContent designerShareContent,final String channel, final boolean needGenerateBmp, final PanelItem panelItem){
        PullNewKeyCreateRequest request = new PullNewKeyCreateRequest();
        request.channel = channel;

        TalvarioMtopfit.sendRequest(request, new IRequestCallback<PullNewKeyCreateResponse>() {
            @Override
            public void onSuccess(PullNewKeyCreateResponse response) {
                // A null response or an empty key is handled the same way as a network error.
                if(response != null && !TextUtils.isEmpty(response.result)){
                    Uri uri = Uri.parse(designerShareContent.getLink());
                    Uri.Builder builder = uri.buildUpon();
                    // The key is added to any query the link already has; for example, a link with
                    // query a=1 and key k9 ends with a=1&shareKey=k9.
                    builder.appendQueryParameter("shareKey",response.result);
                    DesignerShareUtils.generateQrCodeForLink(builder.toString()
                            , null, new QrCodeGeneratorCallBack() {
                                @Override
                                public void onQrCodeGenerateSucceed(Bitmap qrCodeBitmap) {
                                    Log.v(TAG, "onQrCodeGenerateSucceed");
                                    if(getUi() != null){
                                        getUi().onQrCodeGenerateSucceed(qrCodeBitmap, needGenerateBmp, panelItem);
                                    }

                                }

                                @Override
                                public void onQrCodeGenerateFailed() {
                                    Log.v(TAG, "onQrCodeGenerateFailed");
                                    if(getUi() != null){
                                        getUi().onQrCodeGenerateFailed();
                                    }
                                }
                            });
                }else {
                    Log.v(TAG, "in doGenerateQrCode onError, key generate respnse null");
                    if(getUi() != null){
                        getUi().onQrCodeGenerateFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.v(TAG, "in doGenerateQrCode onError, key generate failed: "+error.getMessage());
                if(getUi() != null){
                    getUi().onQrCodeGenerateFailed();
                }
            }
        });
    }

    public void doGenerateBmp(final View view, final PanelItem panelItem) {
        // Cancel the earlier render first, so a slow earlier capture can't deliver its bitmap
        // after a newer one.
        if (mGenerateBmpDisposable != null) {
            mGenerateBmpDisposable.dispose();
            mGenerateBmpDisposable = null;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            public void subscribe(@NonNull final ObservableEmitter<Bitmap> emitter) throws Exception {
                // This runs on the io scheduler chosen by subscribeOn below, not on the thread
                // that called doGenerateBmp.
                Bitmap bitmap = PicturialUtil.viewToBitmap(view);
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("bitmap is null"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so the next doGenerateBmp call can dispose this render.
                mGenerateBmpDisposable = d;
            }

            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                Log.v(TAG, "doGenerateBmp onNext");
                if(getUi() != null){
                    getUi().onBmpGenerateSucceed(bitmap, panelItem);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.v(TAG, "doGenerateBmp onError");
                if(getUi() != null){
                    getUi().onBmpGenerateFailed();
                }
            }

            // Nothing to do here; the single bitmap was already handed over in onNext.
            @Override
            public void onComplete() {

            }
        });
    }
}
