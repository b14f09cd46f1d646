/*
 * Loads the detail of one course by id on the IO scheduler and passes on only non-null results. An
 * empty or null id returns an empty stream without building any request, so the subscriber sees
 * completion with no item.
 */
package com.talvario.designercollege.provider;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.designercollege.requeset.CourseDetailRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情
 */

public class CourseDetailProvider {
    private static CourseDetailProvider instance;

    private CourseDetailProvider() {
    }

    public static CourseDetailProvider getInstance() {
        if (instance == null) {
            synchronized (CourseDetailProvider.class) {
                if (instance == null) {
                    instance = new CourseDetailProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a null filter to requestCourseDetail; a null response lets the stream complete without
     * emitting anything.
     */
    public Observable<CourseDetailDataEntry.DataBean> getCourseDetail(String courseId) {
        return requestCourseDetail(courseId)
                // 去除空数据
                .filter(new Predicate<CourseDetailDataEntry.DataBean>() {
                    @Override
                    public boolean test(CourseDetailDataEntry.DataBean dataBeanX) throws Exception {
                        return dataBeanX != null;
                    }
                });
    }

    public Observable<CourseDetailDataEntry.DataBean> requestCourseDetail(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            // No request is built and no network work is scheduled; the Observable completes as
            // soon as it is subscribed.
            return Observable.empty();
        }
        CourseDetailRequest request = new CourseDetailRequest();
        request.setCourseId(courseId);
        // The result type passed here decides which class the response is parsed into.
        return TalvarioBusinessMtopfit.requestObservable(request, CourseDetailDataEntry.DataBean.class)
                .subscribeOn(Schedulers.io());
    }

}
