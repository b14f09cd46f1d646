/*
 * Prepares a face detection network asynchronously and hands it to a FaceDetectWorker. createNet
 * adapts the listener-based prepareNet call into an RxJava Single, so preparation starts on
 * subscription and ends with either the network or the failure. initialize subscribes to a
 * video-mode network and, on success, initializes EngineModule before giving the network to the
 * worker. The returned Disposable cancels delivery.
 */
package com.taobao.taopai.business.util;

import android.content.Context;

import com.taobao.android.alinnkit.intf.NetPreparedListener;
import com.taobao.android.alinnkit.net.FaceDetectionNet;
import com.taobao.ihomed.R;
import com.taobao.taopai.engine.EngineModule;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.recoder.FaceDetectWorker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class FaceInitializer {

    public static Single<FaceDetectionNet> createNet(Context context, FaceDetectionNet.FaceDetectMode mode) {
        // The application context, not the caller's, is passed to prepareNet and captured by the
        // Single; the auth code is read once here, before subscription.
        final Context appContext = context.getApplicationContext();
        final String authCode = context.getString(R.string.taopai_alinn_face_auth_code);
        return Single.create(new SingleOnSubscribe<FaceDetectionNet>() {
            @Override
            public void subscribe(SingleEmitter<FaceDetectionNet> emitter) {
                FaceDetectionNet.prepareNet(appContext, mode, authCode, new NetPreparedListener<FaceDetectionNet>() {
                    @Override
                    public void onProgressUpdate(int progress) {

                    }

                    @Override
                    public void onSucceeded(FaceDetectionNet faceDetectionNet) {
                        // If the subscriber disposed before preparation finished, nobody will
                        // receive the network, so it is released here instead.
                        if (emitter.isDisposed()) {
                            faceDetectionNet.release();
                        } else {
                            emitter.onSuccess(faceDetectionNet);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Errors arriving after disposal are dropped rather than delivered to a
                        // disposed emitter.
                        if (!emitter.isDisposed()) {
                            emitter.onError(throwable);
                        }
                    }
                });
            }
        });
    }

    public static Disposable initialize(Context context, FaceDetectWorker faceWorker) {
        return createNet(context, FaceDetectionNet.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO)
            .subscribe(new BiConsumer<FaceDetectionNet, Throwable>() {
                @Override
                public void accept(FaceDetectionNet faceDetectionNet, Throwable throwable) {
                    if (throwable != null) {
                        Log.e("FaceInitializer", "", throwable);
                    } else {
                        // An EngineModule failure is only logged; the network is still passed to
                        // the worker.
                        try {
                            EngineModule.initialize();
                        } catch (Throwable thr) {
                            Log.e("FaceInitializer", "failed to load taopai", thr);
                        }
                        faceWorker.setFaceDetectionNet(faceDetectionNet);
                    }
                }
            });
    }

}
