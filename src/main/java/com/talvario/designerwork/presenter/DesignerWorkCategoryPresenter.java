/*
 * Loads pages of works for one child category inside the category set by setCategoryId, and passes
 * each result to the view. setCategoryId should come first, because categoryId goes into every
 * request and the call also resets pageIndex to 1. loadCategoryData remembers the chosen child, so
 * loadNextPage can raise pageIndex and repeat the request for that child. A failed load lowers
 * pageIndex again. One Disposable is kept, and each new load passes the previous one to
 * RxUtil.dispose first.
 */
package com.talvario.designerwork.presenter;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.base.BasePresenter;
import com.talvario.designerwork.interfaces.DesignerWorkCategoryView;
import com.talvario.designerwork.provider.DesignerWrokCategoryProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DesignerWorkCategoryPresenter extends BasePresenter<DesignerWorkCategoryView> {

    public String categoryId;

    public int pageIndex;

    /**
     * The child chosen by the last loadCategoryData call with a non-null item; loadNextPage reuses
     * it.
     */
    DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData selectedChildCategory;

    private Disposable disposable;

    public void loadCategoryData(
            final boolean fromRefresh,
            DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData item,
            final boolean reload) {
        // A null item returns before pageIndex or selectedChildCategory change.
        if(item == null) {
            return;
        }
        // A refresh or reload restarts at page 1. With both false, the current pageIndex is
        // requested as it is, which is how loadNextPage asks for the page it has just counted up
        // to.
        if(reload || fromRefresh) {
            pageIndex = 1;
        }
        selectedChildCategory = item;
        RxUtil.dispose(disposable);
        // reload is passed as networkOnly. On page 1 without it, the provider may emit a cached
        // page and then the network page, and each distinct one reaches onNext.
        DesignerWrokCategoryProvider.getInstance().getCategoryData(reload, categoryId, item.name, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerWorkCategoryDataEntry.DataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                       disposable = d;
                    }

                    @Override
                    public void onNext(DesignerWorkCategoryDataEntry.DataBean value) {
                        if (value == null) {
                            if (getUi() != null) {
                                getUi().showErrorview(reload);
                            }
                            return;
                        }
                        if (getUi() != null) {
                            boolean hasMore = false;
                            DesignerWorkCategoryDataEntry.DataBean.PagingDataBean pagingData = value.pagingData;
                            if(pagingData != null) {
                                // A missing or non-numeric paging field makes Integer.valueOf
                                // throw, and hasMore then stays false.
                                try {
                                    int limit = Integer.valueOf(pagingData.limit);
                                    int offset = Integer.valueOf(value.pagingData.offset);
                                    int total = Integer.valueOf(value.pagingData.total);
                                    if(limit * offset > total) {
                                        hasMore = true;
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // pageIndex is read when the reply arrives, not when the request was
                            // sent.
                            getUi().updateCategoryData(value, pageIndex, hasMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showErrorview(reload);
                        }
                        // Undoes the step taken by loadNextPage. If it moved from 2 to 3 and the
                        // call fails, pageIndex returns to 2, so the next loadNextPage asks for 3
                        // again. Page 1 is never lowered.
                        if(pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        pageIndex = 1;
    }

    public void loadNextPage() {
        pageIndex ++ ;
        loadCategoryData(false, selectedChildCategory,false);
    }

}
