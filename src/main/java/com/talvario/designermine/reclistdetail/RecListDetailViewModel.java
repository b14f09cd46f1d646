/*
 * Loads one page of recommendation-list detail data through a remote request and publishes the
 * result as a LiveData event. The callback request is wrapped in an RxJava Single, its response is
 * parsed on an io thread, and the result is delivered on the main thread. pageIndex is the shared
 * state: loadPage advances it before the request, buildRequestParams reads it, and a failed
 * request steps it back. Parsed items replace the contents of transItems instead of being
 * appended. onSubscribeStarted and onFinally are empty hooks that run when the chain is subscribed
 * and when it ends.
 */
package com.talvario.designermine.reclistdetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecListDetailViewModel extends ViewModel {
    public static final String PAGE_NAME = "rec_list_detail_page_TPDesigner_common_biz";
    public static final String SECTION_WORK_LIST = "container_rec_list_detail_sec_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 10;
    /**
     * Holds the last requested page number, counted from 1. Zero means no page has been requested
     * yet.
     */
    private int pageIndex = 0;
    public List<TransItem> transItems=new ArrayList<>();
    public MutableLiveData<Event<RecListDetailData>> resultLiveData = new MutableLiveData<>();
    /**
     * pageNo is read from the current pageIndex, so this must be called after loadPage has
     * advanced it.
     */
    public JSONObject buildRequestParams(String recId) {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("showItemPageStatus", 1);
        params.put("recId",recId);
        return params;
    }

    /**
     * On refresh the counter is reset to 0 and then incremented, so page 1 is requested. Otherwise
     * the next page is requested: after page 2, a non-refresh call asks for page 3.
     */
    public void loadPage(boolean isRefresh, final String recId) {
        if (isRefresh) {
            pageIndex = 0;
        }
        pageIndex++;
        // The page number is captured here so the mapping step labels its result with the page
        // this call asked for, even if pageIndex changes later.
        final int requestedPage = pageIndex;
        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                SjjDxcMtopUtil.requestHavana(PAGE_NAME,buildRequestParams(recId),new SjjDxcMtopUtil.SjjDxcListener(){
                    @Override
                    public void onSuccess2(JSONObject data) {
                        if (emitter != null) {
                            emitter.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (emitter!=null){
                            // The failure message is dropped, so the observer's onError only
                            // learns that the request failed.
                            emitter.onError(null);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io()).map(new Function<JSONObject, RecListDetailData>() {
            @Override
            public RecListDetailData apply(JSONObject response) {
                RecListDetailData workListData = new RecListDetailData();
                workListData.page = requestedPage;
                workListData.response = response;
                // Fields are read only when the whole data.data.section.fields path exists.
                // Otherwise the result keeps its defaults: hasMore false and itemTotal 0.
                if (response.getJSONObject("data") != null&&response.getJSONObject("data").getJSONObject("data") != null && response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST) != null &&response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST).getJSONObject("fields")!=null) {
                    JSONObject data = response.getJSONObject("data").getJSONObject("data").getJSONObject(SECTION_WORK_LIST).getJSONObject("fields");
                    if (data.containsKey("itemTotal")) {
                        workListData.itemTotal = data.getInteger("itemTotal");
                        // For example, with 25 items in total, page 2 gives 2 * 10 = 20 < 25, so
                        // hasMore is true. Page 3 gives 30, which is not below 25, so hasMore is
                        // false.
                        workListData.hasMore = (requestedPage * PAGE_SIZE < workListData.itemTotal);
                    }
                    if (data.containsKey("transItems")) {
                        List<TransItem> list = null;
                        try {
                            // If parsing throws, list stays null and the previous transItems are
                            // kept unchanged.
                            list = JSON.parseObject(data.getString("transItems"),new TransItemListTypeReference(RecListDetailViewModel.this));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (list!=null){
                            // The list is cleared and refilled on the io thread, so it ends up
                            // holding only the latest page, not every page loaded so far.
                            transItems.clear();
                            transItems.addAll(list);
                        }
                    }
                }
                return workListData;
            }
        }).observeOn(AndroidSchedulers.mainThread())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubscribeStarted(disposable);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        onFinally();
                    }
                })
                .subscribe(new SingleObserver<RecListDetailData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RecListDetailData workListData) {
                        if (workListData != null) {
                            resultLiveData.setValue(new Event<>(workListData));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An event with a null payload tells observers that the load failed.
                        resultLiveData.setValue(new Event<RecListDetailData>(null));
                        // Stepping the counter back makes the next non-refresh call retry the same
                        // page.
                        pageIndex--;
                    }
                });
    }

    public MutableLiveData<Event<RecListDetailData>> getResultLiveData() {
        return resultLiveData;
    }

    public void onSubscribeStarted(Disposable disposable) throws Exception {
    }

    public void onFinally() throws Exception {
    }

    /**
     * hasMore and itemTotal are set only when the response contains itemTotal. page and response
     * are always filled in.
     */
    public static class RecListDetailData {
        public JSONObject response;
        public boolean hasMore;
        public int page;
        public int itemTotal;
    }

    public static class TransItem implements Serializable {
        public String itemId;
        public int count;
        public String skuId;
    }

    /**
     * Returns the field itself, the same list that each successful parse clears and refills.
     */
    public List<TransItem> getTransItems() {
        return transItems;
    }
}
