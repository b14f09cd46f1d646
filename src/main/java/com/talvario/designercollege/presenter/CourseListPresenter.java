/*
 * Loads the dynamic block data of a named collection for a CourseListView, fetching on an IO
 * thread and delivering on the main thread. Each call disposes the previous request first, so only
 * the latest result reaches the view.
 */
package com.talvario.designercollege.presenter;

import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.base.BasePresenter;
import com.talvario.designercollege.interfaces.CourseListView;
import com.talvario.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseListPresenter extends BasePresenter <CourseListView> {

    /**
     * Held across calls so the next loadCourseBlocks can dispose a request still in flight.
     */
    public Disposable listDisposable;

    public void loadCourseBlocks(String collectionName, boolean isRefresh) {

        RxUtil.dispose(listDisposable);
        Observable<DynamicBlockDataEntry.DataBean> observable = CCBusinessHelper.getDynamicBlock(collectionName, isRefresh);
        // A null observable from the helper shows the error view at once, without subscribing.
        if (observable == null) {
            getUi().showErrorView();
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(DynamicBlockDataEntry.DataBean dataBean) {
                        if (getUi() != null) {
                            // A null bean and a failed request both end in showErrorView.
                            if (dataBean == null) {
                                getUi().showErrorView();
                            } else {
                                getUi().updateDynamicData(dataBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
