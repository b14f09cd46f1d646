/*
 * Produces share images for a pull-new panel and forwards the results to the attached UI.
 * generateBitmap renders a view to a bitmap on an IO thread and reports success or failure on the
 * main thread. It keeps at most one pending render at a time through the shared disposable field.
 * generateQrCode builds a key-create request for a channel and hands the response to a
 * KeyCreateCallback, which receives this presenter, the share content, the panel flag and the
 * item.
 */
package com.talvario.designergroupshare.panels.presenter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.base.BasePresenter;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.request.PullNewKeyCreateRequest;
import com.talvario.designergroupshare.panels.ui.IPullNewPanelUI;
import com.talvario.designergroupshare.utils.PicturialUtil;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.panel.share.DesignerShareContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PullNewPanelPresenter extends BasePresenter<IPullNewPanelUI> {

    /**
     * Subscription of the latest render; it is replaced on each generateBitmap call and set from
     * onSubscribe.
     */
    private Disposable disposable = null;

    public void generateBitmap(final View view, final PanelItem item) {

        // Disposing the previous render first means only the newest request can reach the UI;
        // without this, two quick calls could each report a bitmap.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                        Bitmap bitmap = PicturialUtil.getBitmapFromView(view);
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                            emitter.onComplete();
                        } else if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("bitmap is null"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        DesignerLog.error("PullNewPanel", "doGenerateBmp onNext");

                        // The UI may be detached by the time the main thread runs this, so each
                        // callback checks getUi before using it.
                        if (getUi() != null) {
                            getUi().onBmpGenerateSucceed(bitmap, item);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DesignerLog.error("PullNewPanel", "doGenerateBmp onError");
                        if (getUi() != null) {
                            getUi().onBmpGenerateFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void generateQrCode(DesignerShareContent content, String channel, boolean isNativePanel, PanelItem item) {

        final PullNewKeyCreateRequest keyCreateRequest = new PullNewKeyCreateRequest();
        keyCreateRequest.channel = channel;

        TalvarioMtopfit.sendRequest(keyCreateRequest, new KeyCreateCallback(this, content, isNativePanel, item));
    }


}
