/*
 * Reports login and register success to the backend and asks for a user token. The two report
 * methods build a request holding the channel and app key from AppPackageInfo and an empty role.
 * They run it on RxJava's io scheduler without waiting, so the caller gets no result and failures
 * are only printed. getUserToken instead passes the raw reply to the caller's callback.
 */
package com.talvario.designerlogin.requests;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginBusiness {

    /**
     * 上报登录成功
     */
    public static void sendLoginSucceedRequest() {
        LoginSucceedRequest loginSucceedRequest = new LoginSucceedRequest();
        loginSucceedRequest.channel_code = AppPackageInfo.getChannel();
        loginSucceedRequest.app = AppPackageInfo.getAppKey();
        loginSucceedRequest.role = "";

        // subscribeOn moves the call to an io thread, so this method returns at once. onSubscribe
        // drops the Disposable, so the request cannot be cancelled once started.
        TalvarioMtopRxfit.requestCompletable(loginSucceedRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop here; nothing is retried or passed back to the caller.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Follows the same fire-and-forget flow as sendLoginSucceedRequest, but with the register
     * request.
     */
    public static void sendRegisterSucceedRequest() {
        RegisterSucceedRequest registerSucceedRequest = new RegisterSucceedRequest();
        registerSucceedRequest.channel_code = AppPackageInfo.getChannel();
        registerSucceedRequest.app = AppPackageInfo.getAppKey();
        registerSucceedRequest.role = "";

        TalvarioMtopRxfit.requestCompletable(registerSucceedRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Goes through the plain client rather than the Rx one, and both success and failure reach
     * listener.
     */
    public static void getUserToken(IRequestCallback<IMtopResponse> listener) {
        TalvarioMtopfit.sendRawRequest(new UserTokenQueryRequest(), listener);
    }
}
