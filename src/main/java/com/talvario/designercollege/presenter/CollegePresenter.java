/*
 * Loads the two parts of the college home screen on background threads and delivers them on the
 * main thread: the category list, and the dynamic blocks for the "appCollege" key. Each request
 * keeps its own Disposable and disposes the previous one before subscribing. Repeated calls
 * therefore leave at most one live subscription per request type. Every callback checks getUi()
 * for null, so results that arrive once the view is gone are dropped.
 */
package com.talvario.designercollege.presenter;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.base.BasePresenter;
import com.talvario.designercollege.interfaces.CollegeView;
import com.talvario.designercollege.provider.CollegeProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollegePresenter extends BasePresenter<CollegeView> {

    private Disposable dynamicDisposable;
    /**
     * Holds the latest category subscription, so the next loadCategories can cancel it.
     */
    private Disposable categoryDisposable = null;

    public void loadCategories() {
        RxUtil.dispose(categoryDisposable);
        CollegeProvider.getInstance().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DesignerCollegeCategoryEntry.DataBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        categoryDisposable = d;
                    }

                    @Override
                    public void onNext(List<DesignerCollegeCategoryEntry.DataBean> categoryList) {
                        if (getUi() != null) {
                            getUi().updateCollegeCategory(categoryList);
                        }
                    }

                    // A failed category load reaches the view through no callback here, so the
                    // view keeps whatever categories it already shows.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void loadDynamicData(final boolean refresh) {
        // Cancels any earlier dynamic-block request so that only the newest result reaches the
        // view.
        RxUtil.dispose(dynamicDisposable);
        CCBusinessHelper.getDynamicBlock("appCollege", refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dynamicDisposable = d;
                    }

                    @Override
                    public void onNext(DynamicBlockDataEntry.DataBean dataBean) {
                        if (getUi() != null) {
                            // A null result is reported like an error, through
                            // showDynamicDataError with the caller's refresh flag. The view can
                            // then tell a failed refresh from a failed first load.
                            if (dataBean == null) {
                                getUi().showDynamicDataError(refresh);
                            } else {
                                getUi().updateDynamicData(dataBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showDynamicDataError(refresh);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
