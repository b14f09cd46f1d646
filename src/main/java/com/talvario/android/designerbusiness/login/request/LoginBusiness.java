/*
 * Static helpers that send login-related requests, each building a new request object and holding
 * no state. The user-token query hands the raw response to the caller's callback. The coupon grant
 * may publish a StateHub update. Login and registration success reports are fire-and-forget
 * completables subscribed on the IO scheduler.
 */
package com.talvario.android.designerbusiness.login.request;

import com.talvario.android.designerbusiness.login.beans.CouponGrantResponse;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.taobao.android.statehub.StateHub;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginBusiness {

    /**
     * 获取 userToken
     */
    public static void queryUserToken(IRequestCallback<IMtopResponse> requestCallback) {
        UserTokenQueryRequest tokenQueryRequest = new UserTokenQueryRequest();
        // Uses the raw send, so the callback receives the unparsed response and must pull the
        // token out itself, as the trust-login provider in InitLogin does by reading the "data"
        // string from the response data.
        TalvarioMtopfit.sendRawRequest(tokenQueryRequest, requestCallback);
    }

    /**
     * 请求派发礼券，派发成功时通知礼券状态更新
     */
    public static void grantCoupon() {
        CouponGrantRequest couponGrantRequest = new CouponGrantRequest();
        // Errors are only logged; the caller of grantCoupon is never told whether the grant
        // happened.
        TalvarioMtopfit.sendRequest(couponGrantRequest, new IRequestCallback<CouponGrantResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error("LoginBusiness", "sendCouponGrantRequest onError: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(CouponGrantResponse response) {
                DesignerLog.info("LoginBusiness", "sendCouponGrantRequest onSuccess");
                if (response != null) {
                    // Only a true data flag publishes coupons_update=true under the coupon key in
                    // StateHub; a false flag or a null response leaves listeners unnotified.
                    boolean grantedNewCoupon = response.data;
                    if (grantedNewCoupon) {
                        // 通知礼券状态更新
                        StateHub.getInstance().updateValue("coupon", "coupons_update", true);
                    }
                } else {
                    DesignerLog.info("LoginBusiness", "sendCouponGrantRequest onSuccess, couponResponse is null");
                }
            }
        });
    }

    /**
     * 上报登录成功
     */
    public static void reportLoginSucceed() {
        LoginSucceedRequest loginSucceedRequest = new LoginSucceedRequest();
        // channel_code takes the app key, app takes the env key, and role is always sent empty.
        loginSucceedRequest.channel_code = AppPackageInfo.getAppKey();
        loginSucceedRequest.app = AppPackageInfo.getEnvKey();
        loginSucceedRequest.role = "";
        // subscribeOn moves the request onto an IO thread; no Disposable is kept, so the call
        // cannot be cancelled, completion is ignored, and a failure only prints a stack trace.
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
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 上报注册成功
     */
    public static void reportRegisterSucceed() {
        // Same flow as reportLoginSucceed, using the registration request type.
        RegisterSucceedRequest registerSucceedRequest = new RegisterSucceedRequest();
        registerSucceedRequest.channel_code = AppPackageInfo.getAppKey();
        registerSucceedRequest.app = AppPackageInfo.getEnvKey();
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

}
