/*
 * Loads a shop's item list page by page and its category list, and publishes each result on the
 * main thread through LiveData wrapped in Event. loadItems advances pageNo and sends a request
 * built by buildItemParams. It reads the paging fields from the nested response on the io
 * scheduler, and requestSeq lets only the latest request publish or clear loading. loadCategories
 * fetches the shop detail, posts it to shopDetailResult, then posts its top-level categories to
 * categoryResult. shopId, itemTitle and pageName feed the requests and tracking, so set them
 * before loading.
 */
package com.talvario.designershop.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.designershop.entry.ShopDetailOldEntry;
import com.talvario.designershop.request.ShopOldDetailRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.UTUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailItemViewModel extends ViewModel {
    public static final String PAGE_NAME_SHOP_ITEM_RESULT = "shop_detail_item_page_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 20;
    public MutableLiveData<Event<List<ShopDetailOldEntry.ShopDetailCategory>>> categoryResult = new MutableLiveData<>();
    private final MutableLiveData<Event<ShopDetailItemResultData>> itemResult = new MutableLiveData<>();
    public MutableLiveData<Event<ShopDetailOldEntry>> shopDetailResult = new MutableLiveData<>();
    /**
     * Number of the page last requested; 0 means nothing requested yet, so the first loadItems
     * asks for page 1.
     */
    private int pageNo = 0;
    /**
     * True from subscription until the latest request ends; while set, a non-reset loadItems does
     * nothing.
     */
    private boolean loading;
    /**
     * Grows with every request. Only the result of the latest request reaches itemResult.
     */
    private int requestSeq;
    public String shopId;
    public String itemTitle;
    private String pageName;

    /**
     * hasNext and total keep their defaults, false and 0, when the response lacks the fields
     * object.
     */
    public class ShopDetailItemResultData {
        public JSONObject response;
        public boolean hasNext;
        public long total;
        public int pageNo;
    }

    /**
     * pageNo is read here, so this must run after loadItems increments it. The filter params are
     * merged last, so any key they share with the fixed ones replaces it.
     */
    public JSONObject buildItemParams() {
        JSONObject params = new JSONObject();
        params.put("poolId", 27);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("itemTitle", itemTitle);
        params.put("shopId", shopId);
        params.put("callSource", "app_shop_item_list");
        params.putAll(SearchFilterManager.getInstance().buildSearchParams());
        return params;
    }

    /**
     * A reset clears loading, so a new search starts even while an older request is in flight;
     * requestSeq then drops the older result. Example: with pageNo 3 and requestSeq 5, a reset
     * sends page 1 as request 6, and request 5 publishes nothing.
     */
    public void loadItems(boolean reset) {
        if (reset) {
            loading = false;
            pageNo = 0;
        }
        if (loading) {
            return;
        }
        // Incremented before the request is built, so page numbers sent start at 1.
        pageNo++;
        final int seq = ++requestSeq;
        // loading is set when the Single is subscribed and cleared in doFinally of the latest
        // request after either success or error.
        Single.<JSONObject>create(emitter ->
                SjjDxcMtopUtil.requestHavana(PAGE_NAME_SHOP_ITEM_RESULT, buildItemParams(),
                        new ItemResultListener(this, emitter)))
                .observeOn(Schedulers.io())
                .map(jsonObject -> {
                    ShopDetailItemResultData resultData = new ShopDetailItemResultData();
                    resultData.response = jsonObject;
                    // Each level is checked for null, so a missing level leaves hasNext false and
                    // total 0 instead of throwing.
                    if (jsonObject.getJSONObject("data") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_shop_detail_item_sec_TPDesigner_common_biz") != null &&
                            jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_shop_detail_item_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                        JSONObject fields = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_shop_detail_item_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (fields.containsKey("hasNext")) {
                            resultData.hasNext = fields.getBoolean("hasNext");
                        }
                        if (fields.containsKey("total")) {
                            resultData.total = fields.getLongValue("total");
                        }
                        // The tracking event is sent only when fields exist, with the total count
                        // and the current filter params.
                        SearchFilterManager.getInstance().syncMapVaule();
                        Map<String, String> pars = new HashMap<>();
                        pars.put("searchgoodscounts", String.valueOf(resultData.total));
                        pars.put("filterData", SearchFilterManager.getInstance().buildSearchParams().toJSONString());
                        UTUtil.customEventTrack(pageName, "chosenresult", pars);
                    }
                    // pageNo is read when map runs, not when the request was made.
                    resultData.pageNo = pageNo;
                    return resultData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> {
                    if (seq == requestSeq) {
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<ShopDetailItemResultData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull ShopDetailItemResultData data) {
                        // Results of superseded requests are dropped silently.
                        if (seq == requestSeq) {
                            itemResult.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the latest request's error is published, and its page is given
                        // back. A null payload signals failure.
                        if (seq == requestSeq) {
                            pageNo--;
                            itemResult.setValue(new Event<>(null));
                        }
                    }
                });
    }

    /**
     * There is no loading guard, so each call sends its own request.
     */
    public void loadCategories() {
        ShopOldDetailRequest request = new ShopOldDetailRequest();
        request.setShopId(shopId);
        TalvarioMtopRxfit.requestCallSingle(request)
                .compose(new CommonMtopDataParseTransformer<>(ShopDetailOldEntry.class))
                .map(entry -> {
                    // setValue must run on the main thread and map runs before observeOn, so the
                    // post goes through MainThreadUtils; shopDetailResult is posted before
                    // categoryResult is set.
                    MainThreadUtils.runOnMainThread(() -> {
                        shopDetailResult.setValue(new Event<>(entry));
                    });
                    List<ShopDetailOldEntry.ShopDetailCategory> categoryList = new ArrayList<>();
                    List<ShopDetailOldEntry.ShopDetailCategory> categoryEntrys = entry.toppingCate1List;
                    // A missing or empty list gives an empty list, so a null payload in
                    // categoryResult only means failure.
                    if (categoryEntrys == null || categoryEntrys.isEmpty()) {
                        return categoryList;
                    }
                    categoryList.addAll(entry.toppingCate1List);
                    return categoryList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ShopDetailOldEntry.ShopDetailCategory>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<ShopDetailOldEntry.ShopDetailCategory> categoryList) {
                        categoryResult.setValue(new Event<>(categoryList));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure publishes a null payload; shopDetailResult is not updated.
                        e.printStackTrace();
                        categoryResult.setValue(new Event<>(null));
                    }
                });

    }

    /**
     * The Event wrapper lets observers handle each result once.
     */
    public MutableLiveData<Event<ShopDetailItemResultData>> getItemResult() {
        return itemResult;
    }


    public MutableLiveData<Event<List<ShopDetailOldEntry.ShopDetailCategory>>> getCategoryResult() {
        return categoryResult;
    }

    public MutableLiveData<Event<ShopDetailOldEntry>> getShopDetailResult() {
        return shopDetailResult;
    }


    /**
     * Read by buildItemParams and loadCategories at request time.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Used only as the page name of the tracking event in loadItems.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
