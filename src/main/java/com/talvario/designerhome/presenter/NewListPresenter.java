/*
 * Loads the paged new list through NewListProvider on an io thread and hands each page to the
 * attached NewlistView on the main thread, together with its page number and whether it is the
 * last. loadNewList resets pageIndex to 1 on refresh and otherwise requests the current page,
 * while loadNextPage raises it first. listDisposable also marks a request in flight: it is set on
 * subscribe and cleared on completion or error, and loadNextPage refuses to start while it holds a
 * live subscription.
 */
package com.talvario.designerhome.presenter;

import com.talvario.base.BasePresenter;
import com.talvario.designerhome.entry.NewListDataEntry;
import com.talvario.designerhome.interfaces.NewlistView;
import com.talvario.designerhome.provider.NewListProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewListPresenter extends BasePresenter<NewlistView> {
    private Disposable listDisposable;
    /**
     * Current page; stays 0 until a refresh or loadNextPage changes it.
     */
    private int pageIndex;

    public void loadNewList(final boolean isReflash) {
        if (isReflash) {
            pageIndex = 1;
        }
        // Disposing here lets a refresh cancel a page request still running; the new subscription
        // then replaces the field in onSubscribe.
        RxUtil.dispose(listDisposable);
        NewListProvider.getInstance().fetchNewList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewListDataEntry.Databean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(NewListDataEntry.Databean data) {
                        // A null item shows the error view but, unlike onError, leaves pageIndex
                        // as it is.
                        if (data == null) {
                            if (!(null == getUi())){
                                getUi().showErrorView();

                            }
                        } else {
                            if (!(null == getUi())){
                                if (data.list != null&& data.list.size() >= 0){
                                    boolean last = false;
                                    if (data.pagingData != null) {
                                        try {
                                            // The test is inclusive: limit 10, offset 3 and
                                            // total 30 give 30 >= 30, so page 3 is the last.
                                            if (Integer.valueOf(data.pagingData.limit) * Integer.valueOf(data.pagingData.offset) >= Integer.valueOf(data.pagingData.total)) {
                                                last = true;
                                            }
                                        } catch (Exception e) {
                                            // 分页数据无法解析时按非最后一页处理
                                        }

                                    }
                                    // last stays false when pagingData is missing or its fields
                                    // fail to parse.
                                    getUi().updateNewListData(data,pageIndex,last);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!(null == getUi())){
                            getUi().showErrorView();
                            }
                        // Undoes the step taken by loadNextPage, so a retry asks for the page that
                        // failed.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Clearing the field lets loadNextPage start a new request.
                        listDisposable = null;

                    }

                    @Override
                    public void onComplete() {
                        listDisposable = null;
                    }
                });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // A live subscription means a page is still loading; returning before the increment keeps
        // pageIndex from advancing twice for one page.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            return;
        }
        ++pageIndex;
        loadNewList(false);
    }
}
