/*
 * Loads a work's detail by case id for the view in two ways. loadWorkDetail uses the provider's
 * Observable of the public detail. loadMyWorkDetail uses its Single for the user's own work and
 * first records the result in ItemListManager. Both store their subscription in one field and pass
 * the previous one to RxUtil.dispose before starting. An empty case id shows the error view
 * without sending a request. On the own-work path, one server error code makes its message appear
 * in the error view; any other failure calls showErrorView(null).
 */
package com.talvario.designerwork.presenter;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.base.BasePresenter;
import com.talvario.designerwork.interfaces.WorkDetailView;
import com.talvario.designerwork.provider.DesignerWorkDetailProvider;
import com.talvario.log.DesignerLog;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public class WorkDetailPresenter extends BasePresenter<WorkDetailView> {
    private static final String TAG = "WorkDetailPresenter";

    private Disposable disposable;

    public void loadWorkDetail(String caseId) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(caseId)) {
            if (getUi() != null) {
                getUi().showErrorView(null);
            }
            return;
        }
        RxUtil.dispose(disposable);
        DesignerWorkDetailProvider.getInstance().getDetail(caseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerWorkDetailEntry.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DesignerLog.debug(TAG, "onSubscribe");
                        disposable = d;
                    }

                    @Override
                    public void onNext(DesignerWorkDetailEntry.DataBean value) {
                        DesignerLog.debug(TAG, "onNext");
                        // getDetail drops null items before this point, so value is non-null here.
                        // getUi() is still checked, because it can return null.
                        if (getUi() != null) {
                            getUi().updateWorkDetail(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DesignerLog.debug(TAG, "onError");
                        if (getUi() != null) {
                            getUi().showErrorView(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        DesignerLog.debug(TAG, "onComplete");
                    }
                });
    }

    public void loadMyWorkDetail(String caseId) {
        if (TextUtils.isEmpty(caseId)) {
            if (getUi() != null) {
                getUi().showErrorView(null);
            }
            return;
        }
        RxUtil.dispose(disposable);
        DesignerWorkDetailProvider.getInstance().getMyDetail(caseId)
                .subscribeOn(Schedulers.io())
                .map(WorkDetailItemSync.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DesignerWorkDetailEntry.DataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        DesignerLog.debug(TAG, "onSubscribe");
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DesignerWorkDetailEntry.DataBean dataBean) {
                        if (getUi() != null) {
                            getUi().updateWorkDetail(dataBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DesignerLog.debug(TAG, "onError");
                        if (getUi() != null) {
                            // Only a TalvarioRemoteException carries an MtopResponse, whose data
                            // object may hold code and msg. optString does not throw when a key is
                            // missing.
                            if (e instanceof TalvarioRemoteException) {
                                TalvarioRemoteException talvarioRemoteException = (TalvarioRemoteException) e;
                                MtopResponse response = talvarioRemoteException.getMtopResponse();
                                if (response != null) {
                                    // 获取response中所携带的data域中的数据字段
                                    JSONObject serverRespDataJson = response.getDataJsonObject();
                                    if (serverRespDataJson != null) {
                                        String code = serverRespDataJson.optString("code");
                                        String msg = serverRespDataJson.optString("msg");
                                        // Only this exact code shows the server's msg, and the
                                        // return skips the fallback below.
                                        if ("201220001".equals(code)) {
                                            getUi().showErrorView(msg);
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached for any other exception type, a null response or data
                            // object, or a different code.
                            getUi().showErrorView(null);
                        }
                    }

                });
    }
}
