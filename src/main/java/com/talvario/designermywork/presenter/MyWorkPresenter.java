/*
 * Loads the user's design schemes page by page and hands each page to the view. loadFirstPage
 * cancels pending requests, resets paging and asks for offset 1. Each success stores the server
 * total and adds one to offset, so offset counts pages rather than items. loadMore asks for the
 * current offset and tells the view which page number it loaded. pageSize is sent as the limit of
 * every request.
 */
package com.talvario.designermywork.presenter;

import com.talvario.base.BasePresenter;
import com.talvario.designermywork.data.DesignSchemeData;
import com.talvario.designermywork.data.DesignSchemePagedData;
import com.talvario.designermywork.data.MyWorkRepository;
import com.talvario.designermywork.data.request.MyDesignSchemeDataRequest;
import com.talvario.designermywork.fragment.MyWorkFragment;
import com.talvario.designermywork.view.MyWorkView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyWorkPresenter extends BasePresenter<MyWorkView> {
    /**
     * Public so the view can call isComplete with its own item count.
     */
    public final PagingStatus paging = new PagingStatus();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Static, so changing it affects every instance's requests.
     */
    public static int pageSize = 20;
    public MyWorkFragment.MyWorkCategory category;

    public static class PagingStatus {
        int total;
        int offset;

        /**
         * True once the given count reaches the stored total, e.g. with total 45, a count of 40 is
         * false and 45 is true. Before any page has loaded, total is 0 and any non-negative count
         * returns true.
         */
        public boolean isComplete(int total) {
            return total >= this.total;
        }

        void reset() {
            total = 0;
            // Page numbering starts at 1.
            offset = 1;
        }
    }

    /**
     * Disposes everything pending and makes a new set, since a disposed set would dispose later
     * additions immediately.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }

        disposables = new CompositeDisposable();
    }

    public void loadFirstPage() {
        // Cancels in-flight first-page and load-more requests, so a stale page cannot land after
        // the reset.
        clearDisposables();
        paging.reset();

        MyDesignSchemeDataRequest request = new MyDesignSchemeDataRequest();
        request.setLimit(String.valueOf(pageSize));
        request.setOffset(String.valueOf(paging.offset));

        MyWorkRepository.getInstance().fetchDesignSchemes(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DesignSchemePagedData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(DesignSchemePagedData pagedData) {
                        // Paging is advanced only while a view is attached; otherwise offset stays
                        // put and the next load asks for the same page again.
                        if (getUi() != null) {
                            DesignSchemePagedData.PageInfo pageInfo = pagedData.getPagingData();
                            List<DesignSchemeData> dataList = pagedData.getData();

                            paging.total = pageInfo.getTotal();
                            // After the first page, offset becomes 2, the next page to request.
                            paging.offset++;
                            getUi().onFetchSuccess(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().onFetchFail();
                        }
                    }
                });
    }

    /**
     * Neither resets paging nor cancels pending requests; it continues from the current offset.
     */
    public void loadMore() {
        MyDesignSchemeDataRequest request = new MyDesignSchemeDataRequest();
        request.setLimit(String.valueOf(pageSize));
        request.setOffset(String.valueOf(paging.offset));

        MyWorkRepository.getInstance().fetchDesignSchemes(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DesignSchemePagedData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(DesignSchemePagedData pagedData) {
                        if (getUi() != null) {
                            // Captures the page just loaded before incrementing, e.g. offset 3 is
                            // reported to the view and the next request asks for 4.
                            int offset = paging.offset;
                            DesignSchemePagedData.PageInfo pageInfo = pagedData.getPagingData();
                            List<DesignSchemeData> dataList = pagedData.getData();

                            paging.total = pageInfo.getTotal();
                            paging.offset++;
                            getUi().onLoadMoreSuccess(dataList, offset);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, offset is unchanged, so the next loadMore retries the same
                        // page.
                        if (getUi() != null) {
                            getUi().onLoadMoreFail();
                        }
                    }
                });
    }
}
