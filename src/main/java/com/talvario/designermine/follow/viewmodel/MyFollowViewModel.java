/*
 * Loads the followed-shop list page by page and posts each page, or an Event holding null on
 * failure, to followLiveData. loadFollowList advances pageIndex before each request and rolls it
 * back on error. The loading flag blocks overlapping loads unless reset is passed, which disposes
 * the running request and restarts at page 1. Each response is wrapped in MyFollowData on an IO
 * thread, with hasMore taken from the reported total, and delivered on the main thread.
 */
package com.talvario.designermine.follow.viewmodel;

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
import io.reactivex.schedulers.Schedulers;

/**
 * 我的关注店铺列表ViewModel
 */
public class MyFollowViewModel extends ViewModel {
    /**
     * Items per page; sent as pageSize and used to compute hasMore.
     */
    public static final int PAGE_SIZE = 50;
    public static final String PAGE_NAME = "my_focus_list_new_page_TPDesigner_common_biz";
    /**
     * Page 1 is requested under PAGE_NAME, every later page under this name.
     */
    public static final String PAGE_NAME_NEXT = "my_focus_list_new_next_page_TPDesigner_common_biz";
    public MutableLiveData<Event<MyFollowData>> followLiveData;
    /**
     * Number of the page last requested, counting from 1; 0 before the first load or after a
     * reset.
     */
    public int pageIndex;
    private boolean loading;

    private Disposable disposable;

    public MyFollowViewModel() {
        followLiveData = new MutableLiveData<>();
    }

    /**
     * Reads pageIndex at call time, so it must run after the increment in loadFollowList.
     */
    public JSONObject buildRequestParams() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", PAGE_SIZE);
        return jsonObject;
    }

    public void loadFollowList(boolean reset) {
        // Disposing and clearing loading lets a reset start even while an earlier load is still
        // running.
        if (reset) {
            RxUtil.dispose(disposable);
            loading = false;
            pageIndex = 0;
        }

        // 如果正在加载中，直接返回
        if (loading) {
            return;
        }
        // Incremented before the request; onError undoes it so the same page is requested again on
        // the next load.
        pageIndex++;

        Single.create((SingleOnSubscribe<JSONObject>) singleEmitter -> {
            // Both the page name and the params read pageIndex when the Single is subscribed,
            // which happens at the end of this method.
            SjjDxcMtopUtil.requestHavana(pageIndex == 1 ? PAGE_NAME : PAGE_NAME_NEXT, buildRequestParams(), new SjjDxcMtopUtil.SjjDxcListener() {
                @Override
                public void onSuccess2(JSONObject response) {
                    if (singleEmitter != null) {
                        singleEmitter.onSuccess(response);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (singleEmitter != null) {
                        singleEmitter.onError(null);
                    }
                }
            });
        }).observeOn(Schedulers.io()).map(response -> {
            MyFollowData myFollowData = new MyFollowData();
            myFollowData.page = pageIndex;
            myFollowData.response = response;
            // 解析返回的数据，是否还有下一页
            if (response.getJSONObject("data") != null
                    && response.getJSONObject("data").getJSONObject("data") != null
                    && response.getJSONObject("data").getJSONObject("data")
                    .getJSONObject("container_my_focus_shop_list_sec_TPDesigner_common_biz") != null
                    && response.getJSONObject("data").getJSONObject("data")
                    .getJSONObject("container_my_focus_shop_list_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                JSONObject fields = response.getJSONObject("data").getJSONObject("data")
                        .getJSONObject("container_my_focus_shop_list_sec_TPDesigner_common_biz").getJSONObject("fields");
                if (fields.containsKey("total")) {
                    int total = fields.getInteger("total");
                    // Example: on page 2 with total 120, 2*50=100<120 gives true; with total 100
                    // it gives false. If total or any level of the path is missing, hasMore stays
                    // false.
                    myFollowData.hasMore = pageIndex * PAGE_SIZE < total;
                }
            }
            return myFollowData;
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> loading = false).subscribe(new SingleObserver<MyFollowData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(MyFollowData followData) {
                if (followData != null) {
                    followLiveData.setValue(new Event<>(followData));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Observers receive a null payload as the failure signal.
                followLiveData.setValue(new Event<>(null));
                pageIndex--;
            }
        });
    }

    public MutableLiveData<Event<MyFollowData>> getFollowLiveData() {
        return followLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes a running request so it does not post to followLiveData after the ViewModel is
        // cleared.
        RxUtil.dispose(disposable);
    }

    /**
     * page is the page number counting from 1, hasMore says whether another page exists, and
     * response holds the raw JSON.
     */
    public static class MyFollowData {
        public int page;
        public boolean hasMore;
        public JSONObject response;
    }
}
