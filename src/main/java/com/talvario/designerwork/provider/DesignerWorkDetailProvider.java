/*
 * Builds detail requests for a work by case id and returns them as RxJava streams. getDetail sends
 * the public request as an Observable with null items dropped, and getMyDetail sends the own-work
 * request as a Single. An empty case id gives an error stream at once, and no request is sent.
 */
package com.talvario.designerwork.provider;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designerwork.request.DesignerWorkDetailRequest;
import com.talvario.designerwork.request.MyWorkDetailRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class DesignerWorkDetailProvider {

    private static DesignerWorkDetailProvider instance;

    private DesignerWorkDetailProvider() {
    }


    /**
     * Creates the single instance on first use, locking on the class only while instance is still
     * null.
     */
    public static DesignerWorkDetailProvider getInstance() {
        if (instance == null) {
            synchronized (DesignerWorkDetailProvider.class) {
                if (instance == null) {
                    instance = new DesignerWorkDetailProvider();
                }
            }
        }
        return instance;
    }

    private Observable<DesignerWorkDetailEntry.DataBean> requestDetail(
            String caseId) {
        if (TextUtils.isEmpty(caseId)) {
            return Observable.error(new Exception("request params invalid"));
        }
        DesignerWorkDetailRequest request = new DesignerWorkDetailRequest();
        request.setCaseId(caseId);
        // This subscribeOn sits nearest the source, so it takes precedence over any later
        // subscribeOn set by the caller.
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerWorkDetailEntry.DataBean.class)
                .subscribeOn(Schedulers.io());

    }

    public Observable<DesignerWorkDetailEntry.DataBean> getDetail(
            String caseId) {
        return requestDetail(caseId).filter(new Predicate<DesignerWorkDetailEntry.DataBean>() {
            @Override
            public boolean test(DesignerWorkDetailEntry.DataBean dataBean) throws Exception {
                return dataBean != null;
            }
        });
    }

    public Single<DesignerWorkDetailEntry.DataBean> getMyDetail(
            String caseId) {
        if (TextUtils.isEmpty(caseId)) {
            return Single.error(new Exception("request params invalid"));
        }
        MyWorkDetailRequest request = new MyWorkDetailRequest();
        request.setCaseId(caseId);
        // No scheduler is set here; the caller picks one, as WorkDetailPresenter does with
        // Schedulers.io().
        return TalvarioBusinessMtopfit.requestSingle(request, DesignerWorkDetailEntry.DataBean.class);

    }
}
