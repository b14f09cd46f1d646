/*
 * Fetches one course's details by id on an IO thread and hands them to a CourseDetailView on the
 * main thread. setCourseId must be called before loadCourseDetail, and each load disposes the
 * previous request.
 */
package com.talvario.designercollege.presenter;

import android.text.TextUtils;

import com.talvario.base.BasePresenter;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.designercollege.interfaces.CourseDetailView;
import com.talvario.designercollege.provider.CourseDetailProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {

    private String courseId;
    /**
     * Current request, disposed when a new load starts.
     */
    private Disposable disposable;


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * With a null or empty id the call returns without a request and without any view callback.
     */
    public void loadCourseDetail() {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        RxUtil.dispose(disposable);
        CourseDetailProvider.getInstance().getCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseDetailDataEntry.DataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CourseDetailDataEntry.DataBean dataBean) {
                        // A null bean is dropped without a view callback, unlike a failed request,
                        // which shows the error view.
                        if (dataBean == null) {
                            return;
                        }

                        if (getUi() != null) {
                            getUi().updateCourseDetail(dataBean);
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
