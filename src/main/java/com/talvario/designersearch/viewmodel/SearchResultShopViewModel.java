/*
 * Loads paged shop search results for a search word and publishes each page through
 * shopResultData. fetchShopResult increments pageNo and sends buildRequestParams to the remote
 * page. It reads hasNext from the response on an I/O thread and delivers a ShopResultData on the
 * main thread. Only one subscription is kept: a new search disposes the previous one, and the
 * loading flag blocks further page requests while one is pending.
 */
package com.talvario.designersearch.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.utils.RxUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SearchResultShopViewModel extends ViewModel {
    public static final int PAGE_SIZE = 20;
    public static final String SHOP_RESULT_PAGE_NAME = "search_shop_result_page_TPDesigner_common_biz";
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private int pageNo = 0;
    private String searchWord;

    /**
     * searchWord comes from setSearchWord, and pageNo is the page currently being requested.
     */
    public JSONObject buildRequestParams() {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("searchWord", searchWord);
        params.put("listShopItems", true);
        params.put("comprehendWord", true);
        params.put("callSource", "app_common_brand_search");
        return params;
    }

    private boolean loading;
    /**
     * Subscription of the latest request; disposed when a new search starts and when the model is
     * cleared.
     */
    private Disposable disposable;

    public MutableLiveData<Event<ShopResultData>> getShopResultData() {
        return shopResultData;
    }

    public MutableLiveData<Event<ShopResultData>> shopResultData = new MutableLiveData<>();

    /**
     * isInit disposes any pending request and restarts from page 1. Without it, the call loads the
     * next page unless a request is in flight.
     */
    public void fetchShopResult(boolean isInit) {
        if (isInit) {
            RxUtil.dispose(disposable);
            loading = false;
            pageNo = 0;
        }
        if (loading) return;
        pageNo++;

        Single.create((SingleOnSubscribe<JSONObject>) emitter -> {
            SjjDxcMtopUtil.requestHavana(SHOP_RESULT_PAGE_NAME, buildRequestParams(), new ShopSearchListener(this, emitter));
        }).observeOn(Schedulers.io())
                .map((Function<JSONObject, ShopResultData>) jsonObject -> {
                    ShopResultData shopResultData = new ShopResultData();
                    shopResultData.rawData = jsonObject;
                    shopResultData.pageNo = pageNo;
                    if (jsonObject.getJSONObject("data")!=null&&jsonObject.getJSONObject("data").getJSONObject("data")!=null&&jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_shop_result_sec_TPDesigner_common_biz")!=null&&jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_shop_result_sec_TPDesigner_common_biz").getJSONObject("fields")!=null) {
                        JSONObject container = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_shop_result_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (container.containsKey("hasNext")) {
                            // getBooleanValue yields false for a null value, so a missing or null
                            // hasNext ends paging.
                            shopResultData.hasNext = container.getBooleanValue("hasNext");
                        }
                    }
                    return shopResultData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> loading = false)
                .subscribe(new SingleObserver<ShopResultData>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(ShopResultData data) {
                if (data != null) {
                    shopResultData.setValue(new Event<>(data));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment so the next call retries the same page. An Event holding
                // null reports the failure to observers.
                pageNo--;
                shopResultData.setValue(new Event<>(null));
            }
        });
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes a pending request so no callback runs after the model is cleared.
        RxUtil.dispose(disposable);
    }

    /**
     * One page of shop results; hasNext stays false when the response lacks the container fields.
     */
    public class ShopResultData {
        public JSONObject rawData;
        public boolean hasNext;
        public int pageNo;
    }
}
