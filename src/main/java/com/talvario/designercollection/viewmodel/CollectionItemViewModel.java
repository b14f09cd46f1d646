/*
 * Backs one tagged collection. fetchCollection pages through its items with CollectionItemRequest.
 * bindItems, unbindItem, unbindItems and removeCollection send tag changes and post their outcomes
 * to separate LiveData fields. Paging keeps pageNo, a loading flag and the Disposable of the
 * latest list request. refresh disposes the running request and resets the counters before
 * fetching page 1, while loadMore just fetches the next page. The list request reads pageNo and
 * tagId when it is built, so setTagId must come before the first fetch. Each of the four change
 * methods first calls UserOpManager.getInstance().setEnabled(true).
 */
package com.talvario.designercollection.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.arch.Event;
import com.talvario.designercollection.entry.CollectionItemEntry;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designercollection.request.CollectionBindingTagRequest;
import com.talvario.designercollection.request.CollectionItemRequest;
import com.talvario.designercollection.request.CollectionRemoveRequest;
import com.talvario.designercollection.request.CollectionUnBindTagRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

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

import java.util.ArrayList;
import java.util.List;
import com.talvario.utils.RxUtil;

public class CollectionItemViewModel extends ViewModel {

    public static final int PAGE_SIZE = 10;

    public static final String TAG = "CollectionItemViewModel";

    /**
     * Number of the last page requested. It is 0 before any fetch or after refresh.
     */
    private int pageNo = 0;
    private boolean loading;
    /**
     * Holds only the most recent list request. refresh and onCleared dispose it.
     */
    private Disposable disposable;

    /**
     * Sent as the list's tag, added to the tag set on a checked bind, the only id in a remove, and
     * left out of an unbind when it equals "-1".
     */
    public String tagId;
    public MutableLiveData<Event<CollectionItemData>> collection = new MutableLiveData<>();

    private final MutableLiveData<Event<List<DesignerItemEntry>>> designerItems = new MutableLiveData<>();
    /**
     * removeCollection posts here on API success and on transport error, with null content in both
     * cases.
     */
    public MutableLiveData<Event<Void>> removeResult = new MutableLiveData<>();
    /**
     * Carries the checked value on success and null on a transport error.
     */
    public MutableLiveData<Event<Boolean>> bindResult = new MutableLiveData<>();
    public MutableLiveData<Event<Void>> unbindResult = new MutableLiveData<>();

    /**
     * There is no reset here. refresh cancels a running load and clears loading before calling
     * this, so a refresh is not stopped by this guard.
     */
    public void fetchCollection() {
        if (loading) {
            return;
        }
        // Incremented before the request is built. buildListRequest reads the field, not the local
        // page.
        pageNo++;
        final int page = pageNo;
        DesignerLog.infoWithTag("recommend", TAG, "fetchCollection:" + pageNo);

        Single.create(new SingleOnSubscribe<CollectionItemEntry>() {
            @Override
            public void subscribe(SingleEmitter<CollectionItemEntry> emitter) {
                // The request is built at subscribe time, so it carries the pageNo just
                // incremented.
                TalvarioMtopfit.sendRequest(buildListRequest(), new CollectionItemCallback(CollectionItemViewModel.this, emitter));
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<CollectionItemEntry, CollectionItemData>() {
                    @Override
                    public CollectionItemData apply(CollectionItemEntry item) {

                        CollectionItemData items = new CollectionItemData();

                        // Null or empty data skips the SKU check.
                        if (item != null && item.data != null && !item.data.isEmpty()) {
                            for (int i = 0; i < item.data.size(); i++) {
                                DesignerItemEntry wrapper = item.data.get(i);
                                if (wrapper == null) {
                                    continue;
                                }

                                // 检查是否选中Sku
                                wrapper.checkSelectedSku();
                            }
                        }

                        items.items = item.data;
                        // With total 25, page 2 gives 20 < 25, so hasMore is true. Page 3 gives 30
                        // < 25, which is false, so paging stops.
                        items.hasMore = page * PAGE_SIZE < item.total;
                        items.page = page;

                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loading = true;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the request is disposed, so it clears the flag
                        // on success, error or cancel.
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<CollectionItemData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that refresh and onCleared can cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(CollectionItemData data) {
                        if (data != null) {
                            DesignerLog.infoWithTag("recommend", TAG, "fetchCollection: onSuccess");
                            collection.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DesignerLog.errorWithTag("recommend", TAG, "fetchCollection:  onError");
                        collection.setValue(new Event<CollectionItemData>(null));
                        // Rolls back so the failed page is requested again by the next loadMore.
                        pageNo--;
                    }
                });
    }

    /**
     * Sends the full new tag set for the given items. A success posts checked, a failed API result
     * posts nothing, and a transport error posts null.
     */
    public void bindItems(List<DesignerItemEntry> items, List<CollectionListEntry.CollectionListItemEntry> currentTags, final boolean checked) {
        UserOpManager.getInstance().setEnabled(true);

        TalvarioMtopfit.sendRawRequest(buildBindRequest(items, currentTags, checked), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                if (data.isApiSuccess()) {
                    bindResult.setValue(new Event<>(checked));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                bindResult.setValue(new Event<Boolean>(null));
            }
        });

    }

    public BaseTalvarioRequest buildListRequest() {
        CollectionItemRequest request = new CollectionItemRequest();

        request.setPageNo(pageNo);
        request.setNeedSku(true);
        request.setPageSize(PAGE_SIZE);
        request.setTagId(tagId);

        return request;
    }

    ;

    /**
     * Null entries in either list are skipped. With currentTags [a, b] and tagId c, checked true
     * gives tag ids [a, b, c] and checked false gives [a, b]. Duplicates are kept as they are.
     */
    public BaseTalvarioRequest buildBindRequest(List<DesignerItemEntry> items, List<CollectionListEntry.CollectionListItemEntry> currentTags, boolean checked) {

        // 构建移动或新增宝贝分组
        List<String> targetTagIds = new ArrayList<>();
        List<String> targetItemIds = new ArrayList<>();

        for (DesignerItemEntry item : items) {
            if (item == null) {
                continue;
            }
            targetItemIds.add(item.itemId);
        }

        for (CollectionListEntry.CollectionListItemEntry tag : currentTags) {
            if (tag == null) {
                continue;
            }
            targetTagIds.add(tag.id);
        }

        if (checked) {
            targetTagIds.add(tagId);
        }

        CollectionBindingTagRequest request = new CollectionBindingTagRequest();

        request.setItemIds(targetItemIds);
        request.setTagIds(targetTagIds);

        return request;
    }

    ;

    /**
     * The request names only this collection's tagId.
     */
    public BaseTalvarioRequest buildRemoveRequest() {
        List<String> removeTagIds = new ArrayList<>();
        removeTagIds.add(tagId);

        CollectionRemoveRequest removeRequest = new CollectionRemoveRequest();
        removeRequest.setTagIds(removeTagIds);
        return removeRequest;
    }

    ;

    public BaseTalvarioRequest buildUnbindRequest(List<DesignerItemEntry> items) {
        CollectionUnBindTagRequest request = new CollectionUnBindTagRequest();
        List<String> targetItemIds = new ArrayList<>();
        for (DesignerItemEntry item : items) {
            if (item == null) {
                continue;
            }
            targetItemIds.add(item.itemId);
        }
        request.setItemIds(targetItemIds);
        // When tagId is "-1", no tag id is set on the request. Any other value, including null, is
        // passed on.
        if (!TextUtils.equals("-1", tagId)) {
            request.setTagId(tagId);
        }
        return request;
    }

    ;

    public void removeCollection() {
        UserOpManager.getInstance().setEnabled(true);

        BaseTalvarioRequest request = buildRemoveRequest();
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                if (data.isApiSuccess()) {
                    removeResult.setValue(new Event<Void>(null));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                removeResult.setValue(new Event<Void>(null));
            }
        });


    }

    /**
     * Wraps the single item in a list for buildUnbindRequest. Only a transport error posts to
     * unbindResult here, while the success callback posts nothing.
     */
    public void unbindItem(DesignerItemEntry item) {
        UserOpManager.getInstance().setEnabled(true);
        List<DesignerItemEntry> unbindItems = new ArrayList<>();
        unbindItems.add(item);
        BaseTalvarioRequest request = buildUnbindRequest(unbindItems);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                data.isApiSuccess();

            }

            @Override
            public void onError(Throwable throwable) {
                unbindResult.setValue(new Event<Void>(null));
            }
        });

    }

    /**
     * Posts to unbindResult on API success and on transport error. A failed API result posts
     * nothing.
     */
    public void unbindItems(List<DesignerItemEntry> items) {
        UserOpManager.getInstance().setEnabled(true);

        BaseTalvarioRequest request = buildUnbindRequest(items);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                if (data.isApiSuccess()) {
                    unbindResult.setValue(new Event<Void>(null));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                unbindResult.setValue(new Event<Void>(null));
            }
        });

    }

    /**
     * items is the server list as returned, possibly null or empty, after the SKU pass. page is
     * the number that was requested.
     */
    public static class CollectionItemData {
        public List<DesignerItemEntry> items;
        public boolean hasMore;
        public int page;
    }

    public MutableLiveData<Event<CollectionItemData>> getCollection() {
        return collection;
    }

    public MutableLiveData<Event<List<DesignerItemEntry>>> getDesignerItems() {
        return designerItems;
    }


    public MutableLiveData<Event<Boolean>> getBindResult() {
        return bindResult;
    }

    public MutableLiveData<Event<Void>> getRemoveResult() {
        return removeResult;
    }

    public MutableLiveData<Event<Void>> getUnbindResult() {
        return unbindResult;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Asks for the next page. The call is ignored while a load is running.
     */
    public void loadMore() {
        fetchCollection();
    }

    /**
     * Order matters. Disposing first stops the old request's callbacks. Clearing loading keeps
     * fetchCollection from turning the call away. Resetting pageNo makes it ask for page 1.
     */
    public void refresh() {
        RxUtil.dispose(disposable);
        loading = false;
        pageNo = 0;
        fetchCollection();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the latest list request is cancelled. The change requests sent through
        // sendRawRequest keep no handle here.
        RxUtil.dispose(disposable);
    }

}
