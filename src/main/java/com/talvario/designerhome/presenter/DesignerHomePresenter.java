/*
 * Drives the designer home screen, with results delivered on the main thread to the attached
 * DesignerHomeView. loadHomeData pulls the block layout for the "appHome" key through
 * DesignerHomeProvider, and loadGoodWork pages through the good-work list from CCBusinessHelper,
 * both subscribing on io threads. Each request keeps its Disposable and disposes the previous one
 * before subscribing again, so a newer call cancels an older one still in flight. Paging shares
 * pageIndex and the loading flag: loadNextPage raises the page before calling loadGoodWork, which
 * rolls that step back when it drops the call or the request fails.
 */
package com.talvario.designerhome.presenter;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.base.BasePresenter;
import com.talvario.designerhome.interfaces.DesignerHomeView;
import com.talvario.designerhome.provider.DesignerHomeProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DesignerHomePresenter extends BasePresenter<DesignerHomeView> {

    /**
     * Page last requested for the good-work list; set to 1 on refresh, raised by loadNextPage and
     * lowered again only while it is above 1.
     */
    private int pageIndex;
    /**
     * Subscription of the latest home-data request, kept so the next loadHomeData call can cancel
     * it.
     */
    private Disposable homeDisposable;
    private Disposable goodWorkDisposable;
    //优秀作品列表请求时是否正在拉取数据，如果正在拉取 加载更多将被搁置
    private boolean loading;

    public void loadHomeData(final boolean refresh) {
        // Cancelling the earlier subscription first stops a slow older response from overwriting
        // the view after a newer request.
        RxUtil.dispose(homeDisposable);
        DesignerHomeProvider.getInstance().fetchHomeData("appHome", refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        homeDisposable = d;
                    }

                    @Override
                    public void onNext(DynamicBlockDataEntry.DataBean data) {
                        // A null item is reported through the same error path as a failed stream,
                        // with the refresh flag passed through unchanged.
                        if (data == null) {
                            if (!(null == getUi())){
                                getUi().showHomeDataError(refresh);

                            }
                        } else {
                            if (!(null == getUi())){
                                getUi().updateHomeData(data);

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!(null == getUi())){
                            getUi().showHomeDataError(refresh);

                        }
                    }

                    // Nothing to do on completion: the provider can emit cached data and then
                    // network data, and each item already updated the view in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadGoodWork(boolean refresh) {
        // A next-page call made while a request runs is dropped, and the decrement undoes the step
        // loadNextPage already took. Example: page 2 is loading, loadNextPage makes it 3, and this
        // branch restores 2 so the next attempt asks for page 3 again. A refresh is never dropped
        // here.
        if (loading && !refresh) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        loading = true;
        if (refresh) {
            pageIndex = 1;
        }
        // A refresh arriving while a page loads disposes that request, so its callbacks stop and
        // only the new page-1 request reports back.
        RxUtil.dispose(goodWorkDisposable);

        CCBusinessHelper.getGoodWork(pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DesignerWorkCategoryDataEntry.DataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                goodWorkDisposable = d;
            }

            @Override
            public void onNext(DesignerWorkCategoryDataEntry.DataBean data) {
                // Cleared on the first item rather than in onComplete, so loadNextPage can go
                // ahead as soon as a page has arrived.
                loading = false;
                boolean lastPage = false;
                if (getUi() != null) {
                    if (data.list != null && data.list.size() >= 0) {
                        if (data.pagingData != null) {
                            try {
                                // The test is inclusive. With limit 10 and offset 3 the product is
                                // 30: total 25 or 30 gives the last page, total 31 does not.
                                if (Integer.valueOf(data.pagingData.limit) * Integer.valueOf(data.pagingData.offset) >= Integer.valueOf(data.pagingData.total)) {
                                    lastPage = true;
                                } else {
                                    lastPage = false;
                                }
                            } catch (Exception e) {
                                // 分页数据无法解析时按非最后一页处理
                            }
                        }
                        // lastPage stays false when pagingData is missing or its fields do not
                        // parse as integers.
                        getUi().updateGoodWorkData(data, pageIndex, lastPage);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stepping the page back on failure makes a retry through loadNextPage ask for the
                // same page that failed; the view gets a non-refresh home error.
                loading = false;
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (getUi() != null) {
                    getUi().showHomeDataError(false);
                }
            }

            @Override
            public void onComplete() {
                loading = false;
            }
        });


    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Raised before the call; loadGoodWork lowers it again if it drops the call or the request
        // fails.
        ++pageIndex;
        loadGoodWork(false);
    }
}
