/*
 * Loads one category's course data page by page and passes each page to the view, together with
 * whether it is the last page. The page counter and the loading flag are shared between loadData,
 * loadNextPage and the callbacks. loadNextPage raises the page before it loads, and a refused or
 * failed load undoes that raise. resetCategory must be called before loading so that categoryId is
 * set, and it puts the page back to 1.
 */
package com.talvario.designercollege.presenter;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryDataEntry;
import com.talvario.base.BasePresenter;
import com.talvario.designercollege.interfaces.CollegeChildView;
import com.talvario.designercollege.provider.CollegeChildProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollegeChildPresenter extends BasePresenter<CollegeChildView> {

    private String categoryId;
    private int page;
    private Disposable disposable;
    /**
     * True from the start of a request until onNext, onError or onComplete clears it. While it is
     * true, only refresh loads may start a new request.
     */
    private boolean loading;

    public void loadData(final boolean isRefresh) {
        // A next-page load that arrives during a request is refused. The page that loadNextPage
        // raised is stepped back so the counter still matches the last page asked for.
        if (loading && !isRefresh) {
            if (page > 1) {
                page--;
            }
            return;
        }
        this.loading = true;
        if (isRefresh) {
            page = 1;
        }

        // Disposes the previous subscription first, so a refresh that overrides a running load
        // cannot have both deliver results.
        RxUtil.dispose(disposable);
        CollegeChildProvider.getInstance().getDistinctCategoryData(categoryId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerCollegeCategoryDataEntry.DataBeanX>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(DesignerCollegeCategoryDataEntry.DataBeanX dataBeanX) {
                        loading = false;
                        if (dataBeanX == null || dataBeanX.getData() == null || dataBeanX.getData().size() < 0) {
                            return;
                        }
                        boolean isLastPage = false;
                        try {
                            // last page once offset * limit reaches the total
                            if (dataBeanX.pagingData != null){
                                // For example, offset 3, limit 20 and total 55 give 60 >= 55, so
                                // this is the last page. A missing or non-numeric field throws, is
                                // caught, and leaves isLastPage false.
                                if (Integer.valueOf(dataBeanX.pagingData.offset) * Integer.valueOf(dataBeanX.pagingData.limit)
                                        >= Integer.valueOf(dataBeanX.pagingData.total)) {
                                    isLastPage = true;
                                }
                            }
                        }
                        catch (Exception ignored){
                        }
                        if (getUi() != null) {
                            getUi().updateCollegeChild(dataBeanX.getData(), page, isLastPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (getUi() != null) {
                            getUi().showErrorView();
                        }
                        // A failed page is not counted, so the next loadNextPage asks for the same
                        // page again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });

    }

    public void resetCategory(String parentId, String categoryId) {
        this.categoryId = categoryId;
        this.page = 1;
    }

    public void loadNextPage() {
        page = page + 1;
        loadData(false);
    }
}
