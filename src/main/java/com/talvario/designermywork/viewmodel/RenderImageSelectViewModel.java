/*
 * Loads a case's detail for a render-image selection screen through SjjDxcMtopUtil, wrapped in an
 * RxJava Single, and publishes the result as a one-shot Event on resultLiveData. Each loadDetail
 * call advances a page counter. The response is wrapped in a RednerImageSelectData on the IO
 * scheduler and delivered to observers on the main thread.
 */
package com.talvario.designermywork.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RenderImageSelectViewModel extends ViewModel {

    public static final String PAGE_NAME = "work_detail_page_TPDesigner_common_biz";
    private int page = 0;
    /**
     * A failed load posts an Event whose content is null, and a successful load posts the wrapped
     * response.
     */
    public MutableLiveData<Event<RednerImageSelectData>> resultLiveData = new MutableLiveData<>();

    public JSONObject buildParams(String caseId) {

        JSONObject params = new JSONObject();
        params.put("caseId", caseId);
        return params;
    }

    /**
     * Passing reset as true restarts the counter, so the first result after a reset carries page
     * 1.
     */
    public void loadDetail(boolean reset, String caseId) {
        if (reset) {
            page = 0;
        }

        page++;
        // Captured so the async callbacks label and roll back the page this call claimed, even if
        // page changes later.
        final int requestPage = page;

        Single.create((SingleOnSubscribe<JSONObject>) emitter -> SjjDxcMtopUtil.requestDefault(PAGE_NAME, buildParams(caseId), new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject response) {
                if (emitter != null) {
                    emitter.onSuccess(response);
                }
            }

            @Override
            public void onError(String s) {
                if (emitter != null) {
                    emitter.onError(null);
                }
            }
        }))
                .observeOn(Schedulers.io())
                .map(response -> {
                    RednerImageSelectData data = new RednerImageSelectData();
                    data.page = requestPage;
                    data.response = response;

                    // This screen never reports further pages, whatever page was requested.
                    data.hasMore = false;
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(new SingleObserver<RednerImageSelectData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RednerImageSelectData s) {
                        if (s != null) {
                            resultLiveData.setValue(new Event<>(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultLiveData.setValue(new Event<>(null));
                        // Undoes this call's increment only when no newer loadDetail has advanced
                        // the counter since; e.g. page 3 failing after another call moved it to 4
                        // leaves it at 4.
                        if (page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    public MutableLiveData<Event<RednerImageSelectData>> getResult() {
        return resultLiveData;
    }

    public static class RednerImageSelectData {
        public int page;
        public boolean hasMore;
        public JSONObject response;
    }

}
