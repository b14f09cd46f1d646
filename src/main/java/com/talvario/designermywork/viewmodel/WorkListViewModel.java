/*
 * Loads paged work lists through SjjDxcMtopUtil and publishes each page as a one-shot Event on
 * listLiveData. loadList advances a page counter, and buildParams reads that counter as the
 * request offset. On the IO scheduler the response is wrapped together with a total and a hasMore
 * flag read from the work-list section. Results reach observers on the main thread, and a failed
 * load posts an Event with null content and gives back the page it claimed.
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

public class WorkListViewModel extends ViewModel {

    /**
     * Items per page, used both as the request limit and in the hasMore arithmetic.
     */
    public static final int PAGE_SIZE = 20;
    public static final String PAGE_NAME = "work_list_page_TPDesigner_common_biz";
    /**
     * Key of the response section whose fields hold the total item count.
     */
    public static final String SECTION_WORK_LIST = "container_collection_all_item_sec_TPDesigner_common_biz";
    private int page = 0;
    public MutableLiveData<Event<WorkListData>> listLiveData = new MutableLiveData<>();

    public JSONObject buildParams() {

        JSONObject params = new JSONObject();
        // Sends the current page counter, which loadList has already incremented, so the first
        // load sends 1.
        params.put("offset", page);
        params.put("limit", PAGE_SIZE);
        params.put("name", "");
        return params;
    }

    public void loadList(boolean reset) {
        if (reset) {
            page = 0;
        }

        page++;
        // Captured so the async callbacks label and roll back the page this call claimed, even if
        // a later call changes page.
        final int requestPage = page;

        // buildParams runs when the Single subscribes, which happens synchronously at the end of
        // loadList, so it sees the page just set.
        Single.create((SingleOnSubscribe<JSONObject>) emitter -> SjjDxcMtopUtil.requestDefault(PAGE_NAME, buildParams(), new SjjDxcMtopUtil.SjjDxcListener() {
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
                    WorkListData data = new WorkListData();
                    data.page = requestPage;
                    data.response = response;
                    // Each level of data.data.<section>.fields is checked for null; if any level
                    // is missing, total stays 0 and hasMore stays false.
                    if (response.getJSONObject("data") != null
                            && response.getJSONObject("data").getJSONObject("data") != null
                            && response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST) != null
                            && response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST).getJSONObject("fields") != null) {
                        JSONObject fieldsObject = response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST).getJSONObject("fields");
                        if (fieldsObject.containsKey("total")) {
                            int count = fieldsObject.getInteger("total");
                            data.total=count;
                            // E.g. with total 45, page 2 gives 40 < 45, so there is more; page 3
                            // gives 60 < 45, which is false, so the list ends.
                            data.hasMore = requestPage * PAGE_SIZE < count;

                        }
                    }

                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(new SingleObserver<WorkListData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WorkListData s) {
                        if (s != null) {
                            listLiveData.setValue(new Event<>(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Observers receive an Event with null content to mark the failure.
                        listLiveData.setValue(new Event<>(null));
                        // Rolls back only when no later loadList has moved the counter, so a stale
                        // failure cannot undo a newer page.
                        if (page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    public MutableLiveData<Event<WorkListData>> getListLiveData() {
        return listLiveData;
    }

    public static class WorkListData {
        public int page;
        public boolean hasMore;

        public JSONObject response;

        public int total;
    }

}
