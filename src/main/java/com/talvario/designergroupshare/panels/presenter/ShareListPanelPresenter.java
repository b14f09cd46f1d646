/*
 * Produces the images behind a share-list panel and passes them to the attached UI. generateBitmap
 * captures a view as a bitmap on an IO thread and reports it, with the panel item, on the main
 * thread. Any earlier capture still running is disposed through the single disposable field.
 * generateQrCode delegates QR creation for the share content to a utility and maps its callbacks
 * onto the UI's QR success and failure methods.
 */
package com.talvario.designergroupshare.panels.presenter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.base.BasePresenter;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.interfaces.QrCodeGeneratorCallBack;
import com.talvario.designergroupshare.panels.ui.IShareListPanelUI;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.designergroupshare.utils.PicturialUtil;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.DesignerShareContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareListPanelPresenter extends BasePresenter<IShareListPanelUI> {

    /**
     * Holds the subscription of the most recent capture so that a later generateBitmap call can
     * cancel it.
     */
    private Disposable disposable = null;

    public void generateBitmap(final View view, final PanelItem item) {

        // Cancel before starting a new capture; otherwise a render from an earlier call could
        // still reach onBmpGenerateSucceed after the newer request.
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
                        // The subscription is stored here, at subscribe time, so the next call's
                        // dispose step can reach this run.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        DesignerLog.error("ShareListPanel", "doGenerateBmp onNext");
                        // getUi is checked because the UI may detach before the main-thread
                        // delivery.
                        if (getUi() != null) {
                            getUi().onBmpGenerateSucceed(bitmap, item);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DesignerLog.error("ShareListPanel", "doGenerateBmp onError");
                        if (getUi() != null) {
                            getUi().onBmpGenerateFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void generateQrCode(DesignerShareContent content){
        // gen qr code for the content
        DesignerShareUtils.generateQrCodeForContent(content, null, new QrCodeGeneratorCallBack() {
            @Override
            public void onQrCodeGenerateFailed() {
                DesignerLog.error("ShareListPanel", "in doGenerateQrCode onQrCodeGenerateFailed");
                if (getUi() != null) {
                    getUi().onQrCodeGenerateFailed();
                }
            }

            @Override
            public void onQrCodeGenerateSucceed(Bitmap bitmap) {
                // A success that carries a null bitmap is treated as a failure, so the UI's
                // onQrCodeGenerateSucceed only ever receives a non-null bitmap.
                if (bitmap == null) {
                    DesignerLog.error("ShareListPanel", "in doGenerateQrCode onQrCodeGenerateSucceed the qrcode is null");
                    if (getUi() != null) {
                        getUi().onQrCodeGenerateFailed();
                    }
                } else {
                    DesignerLog.error("ShareListPanel", "in doGenerateQrCode onQrCodeGenerateSucceed");
                    if (getUi() != null) {
                        getUi().onQrCodeGenerateSucceed(bitmap);
                    }
                }
            }
        });
    }


}
