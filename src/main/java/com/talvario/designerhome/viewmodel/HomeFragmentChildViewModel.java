/*
 * Loads paged home feed data for one tab and publishes each page through feedsLiveData, or an
 * event with a null payload when a page fails. tagId picks the source: "-1" is the default
 * recommendations, "-2" is the follow tab, and any other value is a category. On the "-2" tab the
 * first load checks followed shops. A non-empty result or any failure selects the recommendation
 * feed, and an empty result selects shop recommendations. setFeedType then resets paging and
 * fetches page one. pageNumber, searchId and loading are shared by every fetch: each request bumps
 * the page first, stores the returned searchId for the next call, and rolls the page back on
 * error.
 */
package com.talvario.designerhome.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerhome.request.ShopFollowCheckRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeFragmentChildViewModel extends ViewModel {

    public static final String TAG = "HomeFragmentChildViewModel";

    public static final int PAGE_SIZE = 20;

    /**
     * Wrapped in Event per delivery. A null payload marks a failed page, not an empty one.
     */
    public MutableLiveData<Event<FeedsData>> feedsLiveData = new MutableLiveData<>();
    private String tagId;
    /**
     * 0 means no page is loaded yet. It is incremented before each request, sent as pageNo, and
     * decremented again on error.
     */
    private int pageNumber;
    /**
     * Copied from the last response's fields and sent with the next page request. setFeedType
     * clears it to an empty string.
     */
    private String searchId;
    /**
     * Set on subscribe and cleared in doFinally. Fetches called while it is true return without
     * bumping the page, so overlapping loadMore calls are dropped.
     */
    private boolean loading;

    /**
     * Holds every fetch subscription so that onCleared can cancel requests still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 推荐接口相关
    public static final String RECOMMEND_PAGE_NAME = "home_defult_recommend_product_list_page_TPDesigner_common_biz";
    public static final String COLLECTION_PAGE_NAME = "home_recommend_product_list_page_TPDesigner_common_biz";
    // 关注推荐相关
    public static final String FOLLOW_PAGE_NAME = "home_follow_recommend_product_list_page_TPDesigner_common_biz";
    public static final String FOLLOW_RECOMMEND_SHOP_PAGE_NAME = "home_follow_recommend_shop_page_TPDesigner_common_biz";
    public static final String FOLLOW_RECOMMEND_SHOP_MORE_PAGE_NAME = "home_follow_recommend_shop_more_page_TPDesigner_common_biz";

    // 当前 feedType类型，默认 -1 未设置
    private int feedType = -1;

    /**
     * On page 0 the follow check is re-run, and its callback starts the first fetch. Later pages
     * continue whichever source feedType chose.
     */
    private void dispatchLoad() {
        if (pageNumber == 0) { // 首次加载先校验关注店铺数
            checkFollowShops();
        } else {
            if (feedType == 0) {
                fetchFollowShops();
            } else {
                fetchRecommendFeeds();
            }
        }
    }

    /**
     * 构建设计师精选接口请求参数
     */
    private JSONObject buildFollowShopParams() {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        // The shop endpoint receives the stored searchId under the key "sortId".
        params.put("sortId", searchId);
        return params;
    }

    /**
     * 首页推荐列表数据，$tagId == -1 时为默认推荐，$tagId == -2 时为关注推荐，其余为分类推荐
     */
    private void fetchRecommendFeeds() {
        if (loading)
            return;

        // Incremented before the request so the params carry the new value. For example, the first
        // call moves 0 to 1 and sends pageNo 1.
        pageNumber++;
        Single.create((SingleOnSubscribe<JSONObject>) singleEmitter -> {
            String pageName;
            String callSource = "";
            // Category tabs fall through to the collection page and send an empty callSource.
            if (TextUtils.equals("-1", tagId)) {
                pageName = RECOMMEND_PAGE_NAME;
                callSource = "app_rec_default_feeds";
            } else if (TextUtils.equals("-2", tagId)) {
                pageName = FOLLOW_PAGE_NAME;
                callSource = "app_rec_follow_feeds";
            } else {
                pageName = COLLECTION_PAGE_NAME;
            }
            DesignerLog.infoWithTag("home", TAG, "fetchData:" + pageNumber + "------pageName:" + pageName);
            SjjDxcMtopUtil.requestDefault(pageName, buildFeedParams(callSource), new SjjDxcMtopUtil.SjjDxcListener() {
                @Override
                public void onSuccess2(JSONObject jsonObject) {
                    DesignerLog.infoWithTag("home", TAG, "fetchData:  onSuccess");
                    if (singleEmitter != null) {
                        singleEmitter.onSuccess(jsonObject);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    DesignerLog.infoWithTag("home", TAG, "fetchData:  onError");
                    if (singleEmitter != null) {
                        // Routes the failure to the observer's onError below, which rolls the page
                        // back.
                        singleEmitter.onError(null);
                    }
                }
            });
        }).observeOn(Schedulers.io()).map(response -> {
            // Runs on the io scheduler and reads the shared pageNumber and tagId at that moment.
            // If the nested "data" objects are missing, the chained getJSONObject calls throw, and
            // the page is handled as an error.
            FeedsData feedsData = new FeedsData();
            feedsData.data = response;
            feedsData.pageNumber = pageNumber;

            JSONObject componentSecObject;
            if (TextUtils.equals("-1", tagId)) {
                componentSecObject = response.getJSONObject("data").getJSONObject("data").getJSONObject("container_default_recommend_product_sec_TPDesigner_common_biz");
            } else if (TextUtils.equals("-2", tagId)) {
                componentSecObject = response.getJSONObject("data").getJSONObject("data").getJSONObject("container_follow_recommend_sec_TPDesigner_common_biz");
            } else {
                componentSecObject = response.getJSONObject("data").getJSONObject("data").getJSONObject("container_recommend_product_sec_TPDesigner_common_biz");
            }
            // When the container or its fields are absent, hasNext stays false and searchId keeps
            // its previous value.
            if (componentSecObject != null && componentSecObject.getJSONObject("fields") != null) {
                searchId = componentSecObject.getJSONObject("fields").getString("searchId");
                feedsData.hasNext = componentSecObject.getJSONObject("fields").getBoolean("hasNext");
            }

            return feedsData;
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> loading = true).doFinally(
                () -> loading = false).subscribe(new SingleObserver<FeedsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onCleared disposes the request if the ViewModel goes away
                // first.
                disposables.add(d);
            }

            @Override
            public void onSuccess(FeedsData jsonObject) {

                if (jsonObject != null) {
                    feedsLiveData.setValue(new Event<>(jsonObject));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Publishes the failure and steps the page back so the next load asks for the same
                // page. For example, a failure on page 3 sets pageNumber to 2, and the retry
                // requests 3 again.
                feedsLiveData.setValue(new Event<>(null));
                pageNumber--; // 当前页面数据发送错误，回退；
            }
        });
    }

    /**
     * 推荐feedId pageNumber $tagId == -2时 设计师精选tab
     */
    private void fetchFollowShops() {
        if (loading)
            return;
        pageNumber++;
        Single.create((SingleOnSubscribe<JSONObject>) singleEmitter -> {

            // Page 1 uses the first shop page name. Pages 2 and later use the "more" variant.
            String pageName = pageNumber > 1 ? FOLLOW_RECOMMEND_SHOP_MORE_PAGE_NAME : FOLLOW_RECOMMEND_SHOP_PAGE_NAME;
            SjjDxcMtopUtil.requestDefault(pageName, buildFollowShopParams(), new SjjDxcMtopUtil.SjjDxcListener() {
                @Override
                public void onSuccess2(JSONObject jsonObject) {
                    if (singleEmitter != null) {
                        singleEmitter.onSuccess(jsonObject);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (singleEmitter != null) {
                        singleEmitter.onError(null);
                    }
                }
            });
        }).observeOn(Schedulers.io()).map(response -> {
            FeedsData feedsData = new FeedsData();
            feedsData.data = response;
            feedsData.pageNumber = pageNumber;
            JSONObject componentSecObject;
            // Shop responses are parsed from a single container key, whatever the tagId.
            componentSecObject = response.getJSONObject("data").getJSONObject("data").getJSONObject("container_home_follow_recommend_shop_sec_TPDesigner_common_biz");

            if (componentSecObject != null && componentSecObject.getJSONObject("fields") != null) {
                searchId = componentSecObject.getJSONObject("fields").getString("searchId");
                feedsData.hasNext = componentSecObject.getJSONObject("fields").getBoolean("hasNext");
            }
            return feedsData;
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> loading = true).doFinally(
                () -> loading = false).subscribe(new SingleObserver<FeedsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(FeedsData jsonObject) {

                if (jsonObject != null) {
                    feedsLiveData.setValue(new Event<>(jsonObject));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                feedsLiveData.setValue(new Event<>(null));
                // Same rollback as the recommendation path, so a retry re-requests the failed
                // page.
                pageNumber--; // 当前页面数据发送错误，回退；
            }
        });
    }

    // 首页设计师精选 关注店铺数校验
    public void checkFollowShops() {
        // Only the follow tab runs the check. For other tags this does nothing, and no fetch is
        // started from here.
        if (TextUtils.equals("-2", tagId)) {
            ShopFollowCheckRequest request = new ShopFollowCheckRequest();
            TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
                @Override
                public void onSuccess(IMtopResponse responseData) {
                    // A successful response with a non-empty data array means shops are followed,
                    // so the recommendation feed is used. An empty or missing array selects shop
                    // recommendations. An API failure or a transport error falls back to type 1.
                    if (responseData != null && responseData.isApiSuccess()) {
                        JSONArray jsonArray = responseData.getData().getJSONArray("data");
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            setFeedType(1);
                        } else {
                            setFeedType(0);
                        }
                    } else {
                        setFeedType(1);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    setFeedType(1);
                }
            });
        }
    }

    /**
     * 返回DXC使用的参数
     */
    public JSONObject buildFeedParams(String callSource) {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        // Only category tabs send tagId. The two special tabs are identified by the page name
        // instead.
        if (!TextUtils.equals("-1", tagId) && !TextUtils.equals("-2", tagId)) {// 除了-1, -2的其他tabId可以传递
            params.put("tagId", tagId);
        }
        // searchId is null before any response has set it, and an empty string right after
        // setFeedType.
        params.put("searchId", searchId);
        params.put("callSource", callSource);
        return params;
    }

    // load more interface
    public void loadMore() {
        // The follow tab goes through dispatchLoad, so its first call performs the shop check.
        // Other tabs fetch recommendations directly.
        if (TextUtils.equals("-2", tagId)) {
            dispatchLoad();
        } else {
            fetchRecommendFeeds();
        }
    }

    public MutableLiveData<Event<FeedsData>> getFeedsLiveData() {
        return feedsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * One delivered page. data is the raw response, pageNumber is the page it answered, and
     * hasNext is true only when the response fields say so.
     */
    public static class FeedsData {
        public JSONObject data;
        public int pageNumber;
        public boolean hasNext;
    }

    public void setFeedType(int feedType) {
        // Repeating the current type is ignored once paging has started. At page 0 the same type
        // still restarts, so a re-run check refetches page one.
        if (feedType == this.feedType && pageNumber != 0) {
            return;
        }
        this.feedType = feedType;
        // Resets paging so the chosen fetch requests page 1 with an empty searchId.
        pageNumber = 0;
        searchId = "";
        if (feedType == 0) {
            fetchFollowShops();
        } else {
            fetchRecommendFeeds();
        }
    }

    public void setTagId(String tabId) {
        // Only stores the value. pageNumber and searchId are not reset here.
        this.tagId = tabId;
    }
}
