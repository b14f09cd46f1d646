/*
 * Loads the collection list page. fetchList sends PAGE_NAME with empty params through
 * SjjDxcMtopUtil.requestHavana. It posts the raw JSONObject reply, or an Event with null content
 * on failure, to result on the main thread. A loading flag, set on subscribe and cleared in
 * doFinally, turns calls away while a request is in flight. The Disposable of the latest request
 * is disposed in onCleared.
 */
package com.talvario.designercollection.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.talvario.utils.RxUtil;

public class NewCollectionViewModel extends ViewModel {

    public static final String PAGE_NAME = "collection_list_page_TPDesigner_common_biz";

    private boolean loading;

    private Disposable disposable;

    /**
     * Receives the raw reply wrapped in an Event. Null content marks a failed load.
     */
    private final MutableLiveData<Event<JSONObject>> result = new MutableLiveData<>();

    public void fetchList() {
        if (loading) {
            return;
        }

        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                // Empty params are sent, so every call asks for the same page.
                SjjDxcMtopUtil.requestHavana(PAGE_NAME, new JSONObject(), new DxcMtopEmitterListener(NewCollectionViewModel.this, emitter));
            }
        })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading = true;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Also runs on dispose, so onCleared leaves the flag cleared.
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // A null reply posts nothing, so observers see neither success nor
                        // failure.
                        if (data != null) {
                            result.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        result.setValue(new Event<JSONObject>(null));
                    }
                });
    }

    public MutableLiveData<Event<JSONObject>> getResult() {
        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RxUtil.dispose(disposable);
    }
}
