/*
 * Pages through recommended items for one recId. fetchRecommend increments pageNo and sends a
 * RecommendListRequest built from pageNo, PAGE_SIZE and recId. On an io thread it copies each
 * item's selected SKU and count from transItems, then posts RecommendItemData to recommendData on
 * the main thread. A reset disposes the running request and starts from page 1; otherwise a
 * running load turns the call away. buildRequest reads recId at send time, so setRecId must be
 * called before fetching. A failed page rolls pageNo back so it is requested again.
 */
package com.talvario.designercollection.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.base.arch.Event;
import com.talvario.designercollection.entry.RecommendItemEntry;
import com.talvario.designercollection.request.RecommendListRequest;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;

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

import java.util.List;
import com.talvario.utils.RxUtil;

public class RecommendItemViewModel extends ViewModel {

    public static final int PAGE_SIZE = 10;

    /**
     * Number of the last page requested. It is 0 before any fetch or after a reset.
     */
    private int pageNo = 0;
    private boolean loading;
    private String recId;
    private Disposable disposable;

    private final MutableLiveData<Event<RecommendItemData>> recommendData = new MutableLiveData<>();
    private final MutableLiveData<Event<List<DesignerItemEntry>>> recommendItems = new MutableLiveData<>();


    /**
     * Called at subscribe time, so it sees the pageNo just incremented and the current recId.
     */
    private BaseTalvarioRequest buildRequest() {
        RecommendListRequest request = new RecommendListRequest();
        request.setPageNo(pageNo);
        request.setPageSize(PAGE_SIZE);
        request.setRecId(recId);
        request.setShowItemPageStatus(1);
        return request;
    }

    ;

    public void fetchRecommend(boolean reset) {
        // Reset cancels any earlier request still running and clears loading, so a reset fetch
        // always starts.
        if (reset) {
            RxUtil.dispose(disposable);
            pageNo = 0;
            loading = false;
        }
        if (loading) {
            return;
        }
        pageNo++;
        Single.create(new SingleOnSubscribe<RecommendItemEntry.RecommendItem>() {
            @Override
            public void subscribe(SingleEmitter<RecommendItemEntry.RecommendItem> emitter) {
                TalvarioMtopfit.sendRequest(buildRequest(), new RecommendItemEmitterCallback(RecommendItemViewModel.this, emitter));
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<RecommendItemEntry.RecommendItem, RecommendItemData>() {
                    @Override
                    public RecommendItemData apply(RecommendItemEntry.RecommendItem item) {
                        RecommendItemData data = new RecommendItemData();

                        // The merge runs only when both lists are non-empty. Otherwise items pass
                        // through without the SKU check.
                        if (item.itemList != null && item.transItems != null && !item.itemList.isEmpty() && !item.transItems.isEmpty()) {
                            for (int i = 0; i < item.itemList.size(); i++) {
                                DesignerItemEntry wrapper = item.itemList.get(i);
                                if (wrapper == null) continue;

                                for (int j = 0; j < item.transItems.size(); j++) {
                                    RecommendItemEntry.RecommendItem.TransItems transItems = item.transItems.get(j);
                                    if (transItems == null) continue;
                                    // The first transItems entry whose itemId matches, ignoring
                                    // case, wins. Items with no match keep their own SKU fields
                                    // but still go through checkSelectedSku.
                                    if (wrapper.itemId.equalsIgnoreCase(transItems.itemId)) {
                                        wrapper.selectedSkuId = transItems.skuId;
                                        wrapper.skuCount = transItems.count;
                                        break;
                                    }
                                }

                                // 检查是否选中Sku
                                wrapper.checkSelectedSku();
                            }
                        }

                        data.items = item.itemList;
                        // Reads the field pageNo. With pageNo 2 and itemTotal 15, 20 < 15 is
                        // false, so paging stops.
                        data.hasMore = pageNo * PAGE_SIZE < item.itemTotal;
                        data.page = pageNo;

                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loading = true;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Also runs when a reset disposes the request.
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<RecommendItemData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a reset and onCleared can cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(RecommendItemData data) {
                        if (data != null) {
                            recommendData.setValue(new Event<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        recommendData.setValue(new Event<RecommendItemData>(null));
                        // Rolls back so the next non-reset call requests the same page again.
                        pageNo--;
                    }
                });
    }

    public MutableLiveData<Event<RecommendItemData>> getRecommendData() {
        return recommendData;
    }

    public MutableLiveData<Event<List<DesignerItemEntry>>> getRecommendItems() {
        return recommendItems;
    }

    /**
     * items is the server list after the SKU merge. page is the pageNo read when the reply was
     * mapped.
     */
    public static class RecommendItemData {
        public boolean hasMore;
        public int page;
        public List<DesignerItemEntry> items;

    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the latest request so its callbacks do not post after the ViewModel is cleared.
        RxUtil.dispose(disposable);
    }
}
