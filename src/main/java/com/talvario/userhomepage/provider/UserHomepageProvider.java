/*
 * Singleton that turns a designer id into homepage network requests and wraps each one as an
 * Observable from TalvarioBusinessMtopfit. An empty id short-circuits to Observable.empty(), so
 * callers see completion with no item and no error.
 */
package com.talvario.userhomepage.provider;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.userhomepage.request.UserHomepage3DworkRequest;
import com.talvario.userhomepage.request.UserHomepagerInformationRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lazily created singleton that builds the homepage requests. Each returned Observable subscribes
 * on Schedulers.io().
 */
public class UserHomepageProvider {

    private static UserHomepageProvider instance;

    public static UserHomepageProvider getInstance() {
        // The second null check inside the class lock means a thread that waited for the lock
        // returns the instance the first thread built instead of making another.
        if (instance == null) {
            synchronized (UserHomepageProvider.class) {
                if (instance == null) {
                    instance = new UserHomepageProvider();
                }
            }
        }
        return instance;
    }

    private UserHomepageProvider() {
    }

    public Observable<DesignerUserHomePageWorkEntry.DataBean> getDesignerWorks(String designerId, int pageNo) {
        if (TextUtils.isEmpty(designerId)) {
            return Observable.empty();
        }
        UserHomepage3DworkRequest request = new UserHomepage3DworkRequest();
        request.setDesignerId(designerId);
        // The page number is sent as the request's offset, and each page holds 10 items.
        request.setOffset(pageNo);
        request.setLimit(10);
        request.setOwnPublished(true);
        // This subscribeOn sits closest to the source, so it decides the thread the request
        // subscribes on even if a caller adds its own.
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerUserHomePageWorkEntry.DataBean.class)
                .subscribeOn(Schedulers.io());
    }

    public Observable<DesignerUserHomePageInformationEntry.DataBean> getUserInformation(String designerId){
        if (TextUtils.isEmpty(designerId)){
            return Observable.empty();
        }
        UserHomepagerInformationRequest request = new UserHomepagerInformationRequest();
        // The designer id goes into the request's umsId field.
        request.setUmsId(designerId);
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerUserHomePageInformationEntry.DataBean.class)
                .subscribeOn(Schedulers.io());
    }


}
