/*
 * Loads the store list of one shop page by page and publishes each page, or null on failure,
 * through storeListResult. loadStores advances pageNo and requests with buildStoreParams. It reads
 * hasMore and total from the nested response on the io scheduler and delivers on the main thread.
 * loading blocks a new call while a request runs. Nothing resets pageNo, so pages only move
 * forward for the life of the view model. setShopId should be called before the first load.
 */
package com.talvario.designershop.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopStoreListViewModel extends ViewModel {
    public static final String PAGE_NAME = "brand_shop_list_page_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 20;
    /**
     * hasMore and total stay false and 0 when the response lacks the fields object.
     */
    public class ShopStroeListResult {
        public JSONObject response;
        public boolean hasMore;
        public long total;
        public int pageNo;
    }

    public MutableLiveData<Event<ShopStroeListResult>> storeListResult = new MutableLiveData<>();
    /**
     * Set on subscription and cleared in doFinally after success or error.
     */
    private boolean loading;
    /**
     * Page last requested; 0 before any load, so the first request sends page 1.
     */
    private int pageNo = 0;
    private String shopId;

    /**
     * Reads the current pageNo, so it must run after loadStores increments it.
     */
    public JSONObject buildStoreParams(String shopId) {
        JSONObject params = new JSONObject();
        params.put("shopId", shopId);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /**
     * A call made while a request runs returns without loading anything or publishing a result.
     */
    public void loadStores() {
        if (loading) {
            return;
        }
        // Incremented before the request is built; on error onError steps it back.
        pageNo++;
        Single.<JSONObject>create(emitter -> {
            SjjDxcMtopUtil.requestHavana(PAGE_NAME, buildStoreParams(shopId), new StoreListResultListener(this, emitter));
        }).observeOn(Schedulers.io())
                .map(jsonObject -> {
                    ShopStroeListResult resultData = new ShopStroeListResult();
                    resultData.response = jsonObject;
                    // pageNo is read when map runs, after the increment in loadStores.
                    resultData.pageNo = pageNo;
                    // Each level is checked for null, so a missing level leaves the defaults
                    // instead of throwing.
                    if (jsonObject.getJSONObject("data") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_brand_shop_sec_TPDesigner_common_biz") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_brand_shop_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                        JSONObject fields = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_brand_shop_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (fields.containsKey("hasMore")) {
                            resultData.hasMore = fields.getBoolean("hasMore");
                        }
                        if (fields.containsKey("total")) {
                            resultData.total = fields.getLongValue("total");
                        }
                    }
                    return resultData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> loading = false)
                .subscribe(new SingleObserver<ShopStroeListResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull ShopStroeListResult jsonObject) {
                        // Each successful page is published, including one whose paging fields
                        // were missing.
                        storeListResult.setValue(new Event<>(jsonObject));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A null payload signals failure. pageNo is stepped back, so the next
                        // call asks for the same page again.
                        pageNo--;
                        storeListResult.setValue(new Event<>(null));
                    }
                });
    }

    public MutableLiveData<Event<ShopStroeListResult>> getStoreListResult() {
        return storeListResult;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
