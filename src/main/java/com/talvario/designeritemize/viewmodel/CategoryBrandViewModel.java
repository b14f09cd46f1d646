/*
 * Loads three kinds of category-page data and hands each result to the UI through its own
 * LiveData, with each value wrapped in an Event. The three kinds are the brand groups for a group
 * id, paged listings for one brand, and the category list. The brand-group and category loads are
 * one-shot requests whose results are posted on the main thread. The brand listing is paged:
 * loadBrandList advances pageNo, and buildBrandParams reads that counter when the request is sent.
 * The loading flag, currentBrandId and brandListRequestId together keep one page in flight per
 * brand and drop results for a brand the user has left.
 */
package com.talvario.designeritemize.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designeritemize.entry.CategoryBrandEntry;
import com.talvario.designeritemize.entry.CategoryListEntry;
import com.talvario.designeritemize.request.BrandCateListRequest;
import com.talvario.designeritemize.request.CategoryBrandRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryBrandViewModel extends ViewModel {
    private final MutableLiveData<Event<List<CategoryBrandEntry.CategoryFirstBrandEntry>>> brandsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event<BrandListData>> brandListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event<List<CategoryListEntry>>> categoryListLiveData = new MutableLiveData<>();
    private static final String PAGE_NAME_CATEGORY_BRAND_LIST = "cate_new_brand_list_page_TPDesigner_common_biz";
    /**
     * Last page requested for currentBrandId. A value of 0 means none yet, so the first request
     * sends page 1; it is stepped back by one when that brand's request fails.
     */
    private int pageNo = 0;
    private String currentBrandId;
    /**
     * True from subscription until the current brand's request finishes; while it is set, further
     * loadBrandList calls for the same brand return without requesting.
     */
    private boolean loading;
    /**
     * Bumped on each brand switch. Each request captures it so that callbacks of a request started
     * for an earlier brand leave loading and pageNo alone.
     */
    private int brandListRequestId;

    /**
     * Builds the request body for one page of a brand listing and reads pageNo at call time, so it
     * must run after loadBrandList has advanced the counter. Integer.valueOf throws
     * NumberFormatException for a non-numeric brandId; since this runs inside Single.create, that
     * ends in onError of the brand-list chain and pageNo is stepped back.
     */
    public JSONObject buildBrandParams(String brandId) {
        JSONObject params = new JSONObject();
        params.put("brandId", Integer.valueOf(brandId));
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("listShopItems", true);
        params.put("comprehendWord", true);
        params.put("callSource", "app_cate_shop_search");
        return params;
    }

    /**
     * Requests the brand groups for groupId and posts them on the main thread with the first group
     * marked selected; failures post an Event holding null.
     */
    public void loadBrands(String groupId) {
        CategoryBrandRequest request = new CategoryBrandRequest();
        request.setGroupId(groupId);
        TalvarioMtopRxfit.requestCallSingle(request)
                .compose(new CommonMtopDataParseTransformer<>(CategoryBrandEntry.class))
                .map(brandEntry -> {
                    // A null result list makes this mapper return null, which RxJava rejects, so
                    // that case also ends in onError and observers see an Event with null rather
                    // than an empty list.
                    if (brandEntry.result != null && brandEntry.result.size() > 0) {
                        brandEntry.result.get(0).selected = true;
                    }
                    return brandEntry.result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CategoryBrandEntry.CategoryFirstBrandEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<CategoryBrandEntry.CategoryFirstBrandEntry> entries) {
                        brandsLiveData.setValue(new Event<>(entries));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        brandsLiveData.setValue(new Event<>(null));
                    }
                });
    }

    /**
     * One page of a brand listing as posted to brandListLiveData: the raw response, the brand and
     * page it was requested for, and whether the server reported more pages.
     */
    public static class BrandListData {
        public JSONObject json;
        public String brandId;
        public int pageNo;
        /**
         * Left false when the response lacks the data.data container fields path or its hasNext
         * key.
         */
        public boolean hasNext;
    }

    /**
     * Requests the next page for brandId. Switching brands restarts paging and bumps
     * brandListRequestId, so the earlier brand's request in flight cannot block this one. Example:
     * brand A is at pageNo 3 and still loading when B is asked for; pageNo becomes 0 then 1,
     * loading is cleared, and B's page 1 is sent at once. A's late success is then dropped by the
     * brand check in onSuccess.
     */
    public void loadBrandList(String brandId) {
        // Empty or null ids are ignored and leave all paging state unchanged.
        if (TextUtils.isEmpty(brandId)) return;
        if (!TextUtils.equals(brandId, currentBrandId)) {
            pageNo = 0;
            loading = false;
            ++brandListRequestId;
        }
        //已经正在加载数据就不处理
        if (loading) return;
        currentBrandId = brandId;
        // Advanced before the request is built, so buildBrandParams sends the new value.
        ++pageNo;
        // Captured so the callbacks below can tell whether a brand switch happened while this
        // request ran.
        final int requestId = brandListRequestId;
        // The listener completes this Single. loading is set on subscribe and cleared by doFinally
        // on success, error or dispose, unless the brand has been switched since.
        Single.<JSONObject>create(emitter -> SjjDxcMtopUtil.requestHavana(PAGE_NAME_CATEGORY_BRAND_LIST, buildBrandParams(brandId), new BrandListListener(CategoryBrandViewModel.this, emitter)))
                .observeOn(Schedulers.io())
                .map(result -> {
                    final BrandListData data = new BrandListData();
                    data.brandId = brandId;
                    data.json = result;
                    // Reads the field when the response arrives rather than a captured value.
                    data.pageNo = pageNo;
                    // Each level is checked for null, so a response without this container still
                    // posts, with hasNext false.
                    if (result.getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_cate_new_brand_list_sec_TPDesigner_common_biz") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_cate_new_brand_list_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                        JSONObject jsonData = result.getJSONObject("data").getJSONObject("data").getJSONObject("container_cate_new_brand_list_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (jsonData.containsKey("hasNext")) {
                            data.hasNext = jsonData.getBooleanValue("hasNext");
                        }
                    }
                    return data;
                })
                //切换到主线程发送数据更新
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> {
                    if (requestId == brandListRequestId) {
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<BrandListData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BrandListData brandListData) {
                        // A request for an earlier brand that succeeds late is discarded here
                        // because currentBrandId has already moved on.
                        if (brandListData != null &&
                                TextUtils.equals(currentBrandId, brandListData.brandId)) {
                            brandListLiveData.setValue(new Event<>(brandListData));
                        }
                    }

                    // On failure nothing is posted; pageNo is stepped back so the page is fetched
                    // again, and doFinally clears loading.
                    @Override
                    public void onError(Throwable e) {
                        if (requestId == brandListRequestId) {
                            --pageNo;
                        }
                    }
                });
    }


    /**
     * Requests the category list, maps it through SelectFirstMapper, and posts it on the main
     * thread. Only a successful API response emits; otherwise the emitter is never called and
     * nothing is posted.
     */
    public void loadCategories() {
        final BrandCateListRequest request = new BrandCateListRequest();
        Single.create(new SingleOnSubscribe<List<CategoryListEntry>>() {
            @Override
            public void subscribe(SingleEmitter<List<CategoryListEntry>> emitter) throws Exception {
                TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onSuccess(IMtopResponse iMtopResponse) {
                        if (iMtopResponse != null && iMtopResponse.isApiSuccess()) {
                            JSONObject js = iMtopResponse.getData();
                            // Parses the result array into CategoryListEntry objects by
                            // round-tripping it through a JSON string.
                            final List<CategoryListEntry> entries = JSON.parseArray(js.getJSONArray("result").toJSONString(), CategoryListEntry.class);
                            if (emitter != null) {
                                emitter.onSuccess(entries);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }
        }).observeOn(Schedulers.io()).map(SelectFirstMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CategoryListEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CategoryListEntry> entries) {
                // Only non-null lists are posted; unlike loadBrands, failures post nothing.
                if (entries != null) {
                    categoryListLiveData.setValue(new Event<>(entries));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }



    public MutableLiveData<Event<BrandListData>> getBrandListLiveData() {
        return brandListLiveData;
    }

    public MutableLiveData<Event<List<CategoryListEntry>>> getCategoryListLiveData() {
        return categoryListLiveData;
    }

    public MutableLiveData<Event<List<CategoryBrandEntry.CategoryFirstBrandEntry>>> getBrandsLiveData() {
        return brandsLiveData;
    }
}
