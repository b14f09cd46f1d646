/*
 * Pages through the all-items collection page. fetchItems advances pageNo and sends the page name
 * with pageNo and pageSize through SjjDxcMtopUtil.requestHavana. It wraps the reply in
 * CollectionData on an io thread and posts it to items on the main thread. A generation counter,
 * bumped on each reset, lets results and the loading flag from older requests be dropped, so a
 * reset does not have to cancel the request in flight. total and hasMore are read from a fields
 * object four levels deep in the reply.
 */
package com.talvario.designercollection.viewmodel;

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
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CollectionAllItemViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;

    public static final String COLLECTION_ALL_ITEM_PAGE_NAME = "collection_all_item_page_TPDesigner_common_biz";

    /**
     * Receives each page wrapped in an Event, or an Event with null content when the current
     * request fails.
     */
    public MutableLiveData<Event<CollectionData>> items = new MutableLiveData<>();

    /**
     * Number of the last page requested. It is 0 before any fetch, so the first request asks for
     * page 1.
     */
    private int pageNo = 0;

    private boolean loading;

    /**
     * Every request captures this value when it starts. It changes loading, items and pageNo only
     * if the value still matches when its callbacks run.
     */
    private int generation;

    /**
     * Reads pageNo at call time. fetchItems calls it after incrementing, so the request carries
     * the new page number.
     */
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /**
     * A reset starts over from page 1 even while a load is running. The old request keeps going,
     * but the generation bump makes its results be ignored.
     */
    public void fetchItems(boolean reset) {
        if (reset) {
            pageNo = 0;
            loading = false;
            generation++;
        }

        if (loading) {
            return;
        }

        // Incremented before sending. The current generation's onError decrements it, so the same
        // page is asked for again next time.
        pageNo++;
        // The fields may change before the reply arrives, so the callbacks compare against these
        // captured copies.
        final int page = pageNo;
        final int gen = generation;

        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final SingleEmitter<JSONObject> singleEmitter) throws Exception {
                SjjDxcMtopUtil.requestHavana(COLLECTION_ALL_ITEM_PAGE_NAME, buildParams(), new SjjDxcMtopUtil.SjjDxcListener() {
                    @Override
                    public void onSuccess2(JSONObject object) {

                        if (singleEmitter != null) {
                            singleEmitter.onSuccess(object);
                        }
                    }

                    @Override
                    public void onError(String code) {
                        if (singleEmitter != null) {
                            // The error code is dropped. RxJava 2 turns a null throwable into a
                            // NullPointerException, so the observer's onError still runs.
                            singleEmitter.onError(null);
                        }
                    }
                });
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<JSONObject, CollectionData>() {
                    @Override
                    public CollectionData apply(JSONObject item) {
                        CollectionData data = new CollectionData();

                        data.page = page;
                        data.data = item;

                        if (item.getJSONObject("data") == null ||
                                item.getJSONObject("data").getJSONObject("data") == null ||
                                item.getJSONObject("data").getJSONObject("data").getJSONObject(
                                        "container_collection_all_item_sec_TPDesigner_common_biz"
                                ) == null ||
                        item.getJSONObject("data").getJSONObject("data")
                                .getJSONObject("container_collection_all_item_sec_TPDesigner_common_biz")
                                .getJSONObject("fields") == null
                        ) {
                            return data;
                        }

                        JSONObject fields = item.getJSONObject("data")
                                .getJSONObject("data")
                                .getJSONObject("container_collection_all_item_sec_TPDesigner_common_biz")
                                .getJSONObject("fields");

                        if (fields.containsKey("total")) {
                            data.total = fields.getInteger("total");
                            // With total 45, page 2 gives 40 < 45, so hasMore is true. Page 3
                            // gives 60 < 45, which is false. Without a "total" key, hasMore stays
                            // false.
                            data.hasMore = page * PAGE_SIZE < data.total;
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Set on subscribe and cleared in doFinally of the latest request after
                        // success or error. This is the flag checked at the top of fetchItems.
                        loading = true;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only the latest generation clears loading. A replaced request that
                        // finishes late must not clear the flag set by the request that replaced
                        // it.
                        if (gen == generation) {
                            loading = false;
                        }
                    }
                })
                .subscribe(new SingleObserver<CollectionData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectionData data) {
                        // Replies from a generation before the last reset are discarded here.
                        if (data != null && gen == generation) {
                            items.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (gen == generation) {
                            items.setValue(new Event<CollectionData>(null));
                            // Rolls the page counter back so the failed page is requested again on
                            // the next fetch.
                            pageNo--;
                        }
                    }
                });
    }

    public MutableLiveData<Event<CollectionData>> getItems() {
        return items;
    }

    /**
     * page is the number requested and data is the whole raw reply. total and hasMore stay 0 and
     * false when the fields object or its total is absent.
     */
    public static class CollectionData {
        public int total;
        public int page;
        public boolean hasMore;
        public JSONObject data;
    }
}
