/*
 * Wraps one config request in an RxJava Observable. On subscription it builds a
 * DesignerMTConfigRequest with a fixed configId and sends it through TalvarioMtopfit. The
 * callback's ProvisionConfig is passed on as an item followed by completion, or else as an error.
 * The subscribe body runs on the IO scheduler, and items and errors are delivered on the Android
 * main thread.
 */
package com.talvario.tpdesigner.provision.provider;

import androidx.annotation.NonNull;

import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.base.DesignerMTConfigRequest;
import com.talvario.tpdesigner.provision.beans.ProvisionConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProvisionProvider {


    /**
     * The Observable is cold: nothing is sent until someone subscribes, and each new subscriber
     * triggers its own request.
     */
    public Observable<ProvisionConfig> fetchConfig() {
        return Observable.create(new ObservableOnSubscribe<ProvisionConfig>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<ProvisionConfig> emitter) throws Exception {
                try {
                    final DesignerMTConfigRequest request = new DesignerMTConfigRequest();
                    request.configId = "678001";
                    TalvarioMtopfit.sendRequest(request, new IRequestCallback<ProvisionConfig>() {
                        @Override
                        public void onSuccess(ProvisionConfig result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(new Exception("get provision request exception: " + e.getMessage()));
                        }
                    });
                } catch (Throwable e) {
                    // This only catches failures thrown while building or sending the request;
                    // failures reported by the callback arrive through its onError above.
                    e.printStackTrace();
                    emitter.onError(new Exception("get provision config exception: " + e.getMessage()));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
