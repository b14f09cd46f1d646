/*
 * Loads paged item search results for a title and publishes each page through itemResultData.
 * fetchItemResult resets paging on init or refresh and builds parameters with buildRequestParams
 * before sending the remote request. The response is parsed on an I/O thread into a
 * SearcItemResultData and delivered on the main thread. pageNo, searchId, pvid and totalCount are
 * shared across pages, and the first response supplies the searchId and pvid that later page
 * requests send back. requestId tags each call, so results, state updates and loading changes from
 * a superseded request are dropped.
 */
package com.talvario.designersearch.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.designersearch.entry.SearchItemCateEntry;
import com.talvario.designersearch.entry.SearchItenShopEntry;
import com.talvario.log.DesignerLog;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultItemViewModel extends ViewModel {

    /**
     * Page name used for the first page (pageNo 1); every later page uses
     * PAGE_NAME_SEARCH_ITEM_RESULT_MORE.
     */
    public static final String PAGE_NAME_SEARCH_ITEM_RESULT = "search_item_result_page_TPDesigner_common_biz";
    public static final String PAGE_NAME_SEARCH_ITEM_RESULT_MORE = "search_item_result_more_page_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 20;
    /**
     * Last requested page; 0 means nothing has been requested yet, and fetchItemResult increments
     * it before each request, so the first request asks for page 1.
     */
    private int pageNo = 0;
    private String searchId;
    // 首页结果返回的pvid，翻页请求时回传
    private String pvid;
    private String itemTitle;
    /**
     * Latest positive total from the current request; compared with pageNo * PAGE_SIZE to check
     * the server's hasNext.
     */
    private long totalCount;

    /**
     * True while a request is in flight; further fetchItemResult calls return early until it
     * clears, except after init or refresh, which reset it.
     */
    private boolean loading;
    /**
     * Incremented on each request; volatile because it is written on the main thread and read
     * inside the mapping step on an I/O thread.
     */
    private volatile int requestId;
    /**
     * Holds every request subscription so onCleared can dispose pending work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static final String TAG = "SearchResultItemViewModel";

    public MutableLiveData<Event<SearcItemResultData>> getItemResultData() {
        return itemResultData;
    }

    public MutableLiveData<Event<SearcItemResultData>> itemResultData = new MutableLiveData<>();

    /**
     * searchId and pvid are sent only when non-empty, so right after a reset the first page
     * request omits both. Filter parameters are merged last, so a filter key with the same name as
     * a base key replaces it.
     */
    public JSONObject buildRequestParams() {
        JSONObject params = new JSONObject();
        params.put("poolId", 27);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("itemTitle", itemTitle);
        if (!TextUtils.isEmpty(searchId)) {
            params.put("searchId", searchId);
        }
        if (!TextUtils.isEmpty(pvid)) {
            params.put("pvid", pvid);
        }
        params.put("callSource", "app_common_item_search");
        params.putAll(SearchFilterManager.getInstance().buildSearchParams());
        return params;
    }

    /**
     * isInit starts a new search and keeps the filters, while isRefresh also resets the filter
     * parameters. A call with neither loads the next page unless a request is in flight.
     */
    public void fetchItemResult(boolean isRefresh, boolean isInit) {
        if (isInit || isRefresh) {
            loading = false;
            pageNo = 0;
            pvid = "";
            searchId = "";
            totalCount = 0;
        }
        if (isRefresh) {
            SearchFilterManager.getInstance().resetParams();
        }
        // After a reset loading is false, so a new search can start while an older request is
        // still running; the requestId checks discard the older result.
        if (loading) return;
        pageNo++;
        requestId++;
        DesignerLog.infoWithTag("search", TAG, "fetchItemResult:" + isInit + "-------pageNo:" + pageNo);
        // Captured so each later step can tell whether this request is still the latest one.
        final int currentRequestId = requestId;
        Single.create((SingleOnSubscribe<JSONObject>) emitter -> {
            String page = PAGE_NAME_SEARCH_ITEM_RESULT;
            // pageNo was already incremented, so 1 here means the first page of this search.
            if (pageNo != 1) {
                page = PAGE_NAME_SEARCH_ITEM_RESULT_MORE;
            }
            SjjDxcMtopUtil.SjjDxcListener remoteListener = new ItemSearchListener(this, emitter);
            SjjDxcMtopUtil.requestHavana(page, buildRequestParams(), remoteListener);
        }).observeOn(Schedulers.io())
                .map((Function<JSONObject, SearcItemResultData>) jsonObject -> {
                    SearcItemResultData searcItemResultData = new SearcItemResultData();
                    searcItemResultData.rawData = jsonObject;
                    // Category and shop data are parsed only on refresh; on init or next-page
                    // loads cateList and shopEntry stay null. Parse errors are swallowed and leave
                    // the field null.
                    if (isRefresh) {
                        JSONObject global = null;
                        if (jsonObject.getJSONObject("data")!=null&&jsonObject.getJSONObject("data").getJSONObject("global")!=null&&jsonObject.getJSONObject("data").getJSONObject("global").getJSONObject("gloabl_search_item_result_sec_TPDesigner_common_biz")!=null) {
                            global  =  jsonObject.getJSONObject("data").getJSONObject("global").getJSONObject("gloabl_search_item_result_sec_TPDesigner_common_biz");
                        }
                        if (global != null) {
                            if (global.containsKey("tp_cate")) {
                                JSONArray tpCate = global.getJSONArray("tp_cate");
                                if (tpCate != null && !tpCate.isEmpty()) {
                                    try {
                                        DesignerLog.infoWithTag("search", TAG, "searchData has cateList");
                                        searcItemResultData.cateList = JSON.parseArray(tpCate.toJSONString(), SearchItemCateEntry.class);
                                    } catch (Exception e) {
                                    }

                                }
                            }
                            if (global.containsKey("shop_detail")) {
                                JSON shopDetail = global.getJSONObject("shop_detail");
                                if (shopDetail != null) {
                                    try {
                                        DesignerLog.infoWithTag("search", TAG, "searchData has brand tracker");
                                        searcItemResultData.shopEntry = JSON.parseObject(shopDetail.toJSONString(), SearchItenShopEntry.class);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (global.containsKey("rewriteQueries")) {
                                List<String> rewriteQueries = (List<String>) global.get("rewriteQueries");
                            }
                        }
                    }
                    // Skipped entirely when any level of the nested path is missing, which leaves
                    // hasNext false and total 0 and skips the searchId update, the alarm and the
                    // tracking event.
                    if (jsonObject.getJSONObject("data")!=null&&jsonObject.getJSONObject("data").getJSONObject("data")!=null&&jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_item_result_sec_TPDesigner_common_biz")!=null&&jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_item_result_sec_TPDesigner_common_biz").getJSONObject("fields")!=null) {
                        JSONObject container = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_search_item_result_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (container.containsKey("hasNext")) {
                            searcItemResultData.hasNext = container.getBoolean("hasNext");
                        }
                        if (container.containsKey("total")) {
                            DesignerLog.infoWithTag("search", TAG, "searchData total : " + container.getLongValue("total"));
                            searcItemResultData.total = container.getLongValue("total");
                        }
                        // Only the latest request updates totalCount, and a zero total never
                        // overwrites an earlier value.
                        if (searcItemResultData.total > 0 && currentRequestId == requestId) {
                            totalCount = searcItemResultData.total;
                        }
                        // Example: with totalCount 45, page 2 gives 40 < 45, so hasNext should be
                        // true; page 3 gives 60 < 45, so it should be false. A mismatch is
                        // reported as a failure with the keyword and page, otherwise as a success.
                        if (searcItemResultData.hasNext != (pageNo * PAGE_SIZE < totalCount)) {
                            // 服务端返回的hasNext与本地按总数计算的结果不一致时上报
                            JSONObject ext = new JSONObject();
                            ext.put("keyword", itemTitle);
                            ext.put("pageNo", pageNo);
                            AppMonitor.Alarm.commitFail("Page_Search", "Search_Result", ext.toJSONString(),"0", "search result is error");

                        } else {
                            AppMonitor.Alarm.commitSuccess("Page_Search", "Search_Result");
                        }
                        SearchFilterManager.getInstance().syncMapVaule();
                        // The searchId from this response is sent with the next page request, but
                        // only if this is still the latest request.
                        if (container.containsKey("searchId") && currentRequestId == requestId) {
                            searchId = container.getString("searchId");
                        }
                        // Tracking uses the current searchId field, which keeps its previous value
                        // if this response had none.
                        Map<String, String> params = new HashMap<>();
                        params.put("keyword", itemTitle);
                        params.put("searchgoodscounts", String.valueOf(searcItemResultData.total));
                        params.put("searchId", searchId);
                        params.put("filterData", SearchFilterManager.getInstance().buildSearchParams().toJSONString());
                        UTUtil.customEventTrack("Page_selectionsearchResult", "keywordsgoodscounts", params);
                    }
                    searcItemResultData.pageNo = pageNo;
                    searcItemResultData.refresh = isRefresh;
                    // pvid is taken only from the first page, from the first child of the first
                    // child of the parsed container model if it carries a pvid field, and later
                    // page requests send it back.
                    if (searcItemResultData.pageNo == 1 && currentRequestId == requestId) {
                        DXContainerModel root = AliDXContainerDataChange.parseContainerModel(jsonObject);
                        if (root != null && root.getChildren() != null && !root.getChildren().isEmpty()) {
                            DXContainerModel container = root.getChildren().get(0);
                            if (container != null && container.getChildren() != null && !container.getChildren().isEmpty()) {
                                DXContainerModel child = container.getChildren().get(0);
                                if (child != null && child.getFields() != null && child.getFields().containsKey("pvid")) {
                                    pvid = child.getFields().getString("pvid");
                                }
                            }
                        }

                    }

                    return searcItemResultData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> {
                    // A superseded request must not clear loading, because the newer request set
                    // it and is still running.
                    if (currentRequestId == requestId) {
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<SearcItemResultData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the composite so onCleared disposes it.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearcItemResultData searcItemResultData) {
                        // Results from superseded requests are dropped without notifying
                        // observers.
                        if (currentRequestId == requestId) {
                            DesignerLog.infoWithTag("search", TAG, "getSearchData onSuccess");
                            itemResultData.setValue(new Event<>(searcItemResultData));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DesignerLog.infoWithTag("search", TAG, "getSearchData onError");
                        if (currentRequestId == requestId) {
                            // Undoes the increment so the next call retries the same page. An
                            // Event holding null signals the failure to observers.
                            pageNo--;
                            itemResultData.setValue(new Event<>(null));
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Disposes any in-flight request so no callback updates this model after it is cleared.
        disposables.clear();
        super.onCleared();
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * One parsed page of results. hasNext is false and total is 0 when the response lacks the
     * container fields, and shopEntry and cateList are set only on refresh.
     */
    public class SearcItemResultData {
        public JSONObject rawData;
        public boolean hasNext;
        public long total;
        public int pageNo;
        public boolean refresh;
        public SearchItenShopEntry shopEntry;
        public List<SearchItemCateEntry> cateList;
    }
}
