/*
 * Fetches the configuration used after successful authentication. It sends a resource-config
 * request with a fixed config id, logs the outcome, and forwards success or error to the caller's
 * callback.
 */
package com.talvario.android.userauth.provider;

import com.talvario.android.userauth.bean.UserAuthSuccessConfig;
import com.talvario.designerresource.base.request.NewResourceConfigDataRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * 通过配置中台获取用户相关的配置信息
 */
public class UserAuthConfigProvider {
    public final static String TAG = "DesignerUserAuth";
    private final static String AUTH_SUCCESS_CONFIG_ID = "746012";

    /**
     * 查询认证成功后的配置
     *
     * @param callback 认证成功配置请求回调对象
     */
    public static void queryAuthSuccessConfig(final IRequestCallback<UserAuthSuccessConfig> callback) {
        NewResourceConfigDataRequest request = new NewResourceConfigDataRequest();
        // The config id is the only field set on the request before it is sent.
        request.configId = AUTH_SUCCESS_CONFIG_ID;
        // The inner callback only logs and relays. A null caller callback is allowed; the result
        // is then dropped after logging, and on error the stack trace is still printed.
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<UserAuthSuccessConfig>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                DesignerLog.error(TAG, "in queryAuthSuccessConfig onError, the msg is: " + e.getMessage());
                if (null != callback) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(UserAuthSuccessConfig result) {
                DesignerLog.info(TAG, "in queryAuthSuccessConfig onSuccess");
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
