/*
 * Backs a category result page with two loads. loadSecondLevelItems builds the second-level
 * category strip around categoryId, and loadItems fetches paged item results for keyword and the
 * filters held by SearchFilterManager. Both post to their own LiveData on the main thread, wrapped
 * in Event. Paging works like this: loadItems advances pageNo, buildSearchParams2 reads it as the
 * request is sent, loading keeps one page in flight, and requestSeq lets callbacks of a request
 * overtaken by a reset leave state alone. setKeyword and setCategoryId only store values, which
 * take effect on the next load.
 */
package com.talvario.designeritemize.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.request.CategoryItemRequest;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;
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

public class CategoryMainViewModel extends ViewModel {
    private int pageNo = 0;
    /**
     * Incremented for every loadItems request. Only the callbacks of the request holding the
     * latest value may clear loading, roll back pageNo or post a result.
     */
    private int requestSeq;
    private String keyword;
    public String categoryId;
    /**
     * Set while a loadItems request is in flight; a call without reset then returns early.
     */
    private boolean loading;

    private final MutableLiveData<Event<List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry>>> secondItemsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event<CategoryItemResultData>> resultLiveData = new MutableLiveData<>();

    public static final String PAGE_NAME_CATEGORY_ITEM_RESULT = "category_item_main_page_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 20;

    public class CategoryItemResultData {
        public JSONObject json;
        public long total;
        public boolean hasNext;
        public int pageNo;
    }

    /**
     * Builds one page's request body from pageNo and keyword as they are at call time, then merges
     * the current filter parameters. Because putAll replaces existing keys, a filter key equal to
     * one set above overrides that value.
     */
    public JSONObject buildSearchParams2() {
        final JSONObject params = new JSONObject();
        params.put("poolId", Integer.valueOf(27));
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("itemTitle", keyword);
        params.put("callSource", "app_cate_item_search");
        //filter
        params.putAll(SearchFilterManager.getInstance().buildSearchParams());
        return params;
    }

    /**
     * Picks the first top-level category that either is categoryId or has a child that is,
     * matching case-insensitively. It posts a synthetic entry for that parent, named with the
     * prefix 全部, followed by all the parent's children. Example: categoryId "12" with parent "5"
     * and children "11" and "12" gives [synthetic 5, 11, 12 selected]; with categoryId "5" the
     * synthetic entry is the selected one. When nothing matches, the list is empty.
     */
    public void loadSecondLevelItems() {
        CategoryItemRequest request = new CategoryItemRequest();
        TalvarioMtopRxfit.requestCallSingle(request)
                .compose(new CommonMtopDataParseTransformer<>(CategoryItemEntry.class))
                .map(itemEntry -> {
                    List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> resultList = new ArrayList<>();
                    if (itemEntry.data != null && itemEntry.data.size() > 0) {
                        for (int i = 0; i < itemEntry.data.size(); i++) {
                            CategoryItemEntry.ItemizeFirstItemEntry firstItemEntry = itemEntry.data.get(i);
                            if (firstItemEntry != null) {
                                boolean hasSelectInSecond = false;
                                // equalsIgnoreCase returns false for a null categoryId, so with no
                                // id set nothing matches and an empty list is posted.
                                boolean selectFirst = firstItemEntry.cateId.equalsIgnoreCase(categoryId);
                                if (firstItemEntry.children != null && firstItemEntry.children.size() > 0) {
                                    // Only the first matching child is marked, because the loop
                                    // stops there.
                                    for (int j = 0; j < firstItemEntry.children.size(); j++) {
                                        CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry secondItemEntry = firstItemEntry.children.get(j);
                                        if (secondItemEntry != null && secondItemEntry.cateId.equalsIgnoreCase(categoryId)) {
                                            secondItemEntry.selected = true;
                                            hasSelectInSecond = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasSelectInSecond || selectFirst) {
                                    CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry itemEntryAll = new CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry();
                                    itemEntryAll.cateId = firstItemEntry.cateId;
                                    itemEntryAll.cateName ="全部"+firstItemEntry.cateName;
                                    if (selectFirst) {
                                        itemEntryAll.selected = true;
                                    }
                                    resultList.add(itemEntryAll);
                                    if (firstItemEntry.children != null) {
                                        resultList.addAll(firstItemEntry.children);
                                    }
                                    // Stops at the first matching parent, so later parents are
                                    // never checked.
                                    break;
                                }
                            }
                        }
                    }
                    return resultList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> entries) {
                        secondItemsLiveData.setValue(new Event<>(entries));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        secondItemsLiveData.setValue(new Event<>(null));
                    }
                });
    }

    /**
     * Requests the next page of items; reset restarts at page 1 and clears loading so that a new
     * request goes out even while one is in flight. Example: page 2 is in flight with requestSeq
     * 2, then reset sets pageNo to 1 and requestSeq to 3. Request 2's result is then dropped, its
     * doFinally leaves loading set for request 3, and its failure would not roll back pageNo.
     */
    public void loadItems(boolean reset) {
        if (reset) {
            loading = false;
            pageNo = 0;
        }
        if (loading) return;
        ++pageNo;
        final int currentRequestSeq = ++requestSeq;
        Single.<JSONObject>create(emitter -> SjjDxcMtopUtil.requestHavana(PAGE_NAME_CATEGORY_ITEM_RESULT, buildSearchParams2(), new CategoryItemListener(CategoryMainViewModel.this, emitter)))
                .observeOn(Schedulers.io())
                .map(result -> {
                    CategoryItemResultData data = new CategoryItemResultData();
                    data.json = result;
                    // The container path is checked level by level; when it is absent, total stays
                    // 0, hasNext stays false and no tracking event is sent.
                    if (result.getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_category_item_main_sec_TPDesigner_common_biz") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_category_item_main_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                        final JSONObject jsonData = result.getJSONObject("data").getJSONObject("data").getJSONObject("container_category_item_main_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (jsonData.containsKey("hasNext")) {
                            data.hasNext = jsonData.getBoolean("hasNext");
                        }
                        if (jsonData.containsKey("total")) {
                            data.total = jsonData.getLongValue("total");
                        }

                        // Tracking runs here on the io thread for every page whose fields arrived,
                        // reporting the total and the filters as rebuilt after syncMapVaule.
                        SearchFilterManager.getInstance().syncMapVaule();
                        Map<String, String> params = new HashMap<>();
                        params.put("searchgoodscounts",String.valueOf(data.total));
                        params.put("filterData",SearchFilterManager.getInstance().buildSearchParams().toJSONString());
                        UTUtil.customEventTrack("Page_categoryResult","chosenresult",params);
                    }
                    // Reads the field when the response arrives rather than a captured value.
                    data.pageNo = pageNo;
                    return data;
                })
                //切换到主线程发送数据更新
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> {
                    if (currentRequestSeq == requestSeq) {
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<CategoryItemResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CategoryItemResultData data) {
                        // A response for a request overtaken by a reset is not posted.
                        if (currentRequestSeq == requestSeq) {
                            resultLiveData.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (currentRequestSeq == requestSeq) {
                            // Only the latest request rolls pageNo back, so the next call asks for
                            // the same page again; observers receive an Event holding null.
                            --pageNo;
                            resultLiveData.setValue(new Event<>(null));
                        }
                    }
                });
    }

    public MutableLiveData<Event<List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry>>> getSecondItemsLiveData() {
        return secondItemsLiveData;
    }

    public MutableLiveData<Event<CategoryItemResultData>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Read when the mapper in loadSecondLevelItems runs, so set it before that call.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Read by buildSearchParams2 when the next item request is built.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
