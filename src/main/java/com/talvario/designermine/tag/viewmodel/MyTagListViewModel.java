/*
 * Loads a paged list of focused tags through SjjDxcMtopUtil.requestHavana and publishes each page
 * as an Event on dataLiveData. loadData advances pageNo and sends buildParams() for that page. It
 * then turns the reply, on an IO thread, into MyTagData whose hasMore comes from the reply's
 * total. A sequence number lets only the newest load publish a result or clear isLoading, so
 * replies to loads started before a refresh are dropped.
 */
package com.talvario.designermine.tag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyTagListViewModel extends ViewModel {
    /**
     * Sent with every request and used with the reply's total to decide hasMore.
     */
    public static final int PAGE_SIZE = 50;
    public static final String PAGE_NAME = "my_focus_tag_list_page_TPDesigner_common_biz";

    /**
     * Number of the last page requested, counting from one; zero means nothing has been requested
     * since creation or the last refresh.
     */
    public int pageNo;
    /**
     * Blocks overlapping non-refresh loads; a refresh clears it and starts anyway.
     */
    private boolean isLoading;
    /**
     * Goes up once per load that passes the isLoading check; each pipeline keeps its own value and
     * compares it with this field to tell whether it is still the newest load.
     */
    private int loadSeq;
    public MutableLiveData<Event<MyTagData>> dataLiveData = new MutableLiveData<>();

    /**
     * Called inside the subscribe callback, which runs before loadData returns, so pageNo already
     * holds the page this load asks for.
     */
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            isLoading = false;
            pageNo = 0;
        }
        if (isLoading) {
            return;
        }
        // For example, after page 2 has loaded, pageNo becomes 3, and requestPage keeps 3 for this
        // reply even if a refresh later resets pageNo.
        pageNo++;
        final int requestPage = pageNo;
        final int seq = ++loadSeq;

        // No subscribeOn is set, so the request starts on the caller's thread; the reply is then
        // mapped on an IO thread and delivered on the main thread.
        Single.create(new SingleOnSubscribe<JSONObject>() {
                    @Override
                    public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                        // 真正的调用
                        SjjDxcMtopUtil.requestHavana(PAGE_NAME, buildParams(), new SjjDxcMtopUtil.SjjDxcListener() {

                            @Override
                            public void onSuccess2(JSONObject jsonObject) {
                                if (emitter != null) {
                                    emitter.onSuccess(jsonObject);
                                }
                            }

                            @Override
                            public void onError(String s) {
                                if (emitter != null) {
                                    emitter.onError(null);
                                }
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io())
                .map(result -> { // 将返回的 JSONObject 转换为 MyTagData
                    // 构造 MyTagData
                    MyTagData tagData = new MyTagData();
                    tagData.page = requestPage;
                    tagData.response = result;

                    // If any level of this path or the total key is missing, hasMore keeps its
                    // default of false, so paging stops.
                    if (result.getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_my_focus_tag_list_sec_TPDesigner_common_biz") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_my_focus_tag_list_sec_TPDesigner_common_biz").getJSONObject("fields") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_my_focus_tag_list_sec_TPDesigner_common_biz").getJSONObject("fields").containsKey("total")) {
                        JSONObject fields = result.getJSONObject("data").getJSONObject("data").getJSONObject("container_my_focus_tag_list_sec_TPDesigner_common_biz").getJSONObject("fields");
                        int total = fields.getInteger("total");
                        // With 50 per page and a total of 120, page 2 gives 100 < 120, so more
                        // pages remain; page 3 gives 150, so none remain.
                        tagData.hasMore = requestPage * PAGE_SIZE < total;
                    }
                    return tagData;
                })
                .observeOn(AndroidSchedulers.mainThread()) // 切回 UI 线程进行发布
                .doOnSubscribe(disposable -> isLoading = true)
                .doFinally(() -> {
                    // A stale load finishing late must not clear the flag of a newer load that is
                    // still running.
                    if (seq == loadSeq) {
                        isLoading = false;
                    }
                }) // 无论结果如何，最新一次请求结束时都要设置 isLoading 为 false
                .subscribe(new SingleObserver<MyTagData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MyTagData data) {
                        // 处理成功
                        if (data != null && seq == loadSeq) {
                            // Results of loads superseded by a refresh or a later load are
                            // discarded here instead of reaching the observers.
                            dataLiveData.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 处理错误
                        e.printStackTrace();
                        // Only the newest request's failure counts. Its null event lets the
                        // fragment stop its refresh animation. Rolling pageNo back makes the next
                        // load ask for the same page again.
                        if (seq == loadSeq) {
                            dataLiveData.setValue(new Event<>(null));
                            pageNo --;
                        }
                    }
                });
    }

    public MutableLiveData<Event<MyTagData>> getDataLiveData() {
        return dataLiveData;
    }

    /**
     * Result of one page: the page it was requested for, the raw reply, and whether more pages
     * remain.
     */
    public static class MyTagData {
        public boolean hasMore;
        public int page;
        public JSONObject response;
    }
}
