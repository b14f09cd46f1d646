/*
 * Presenter for fingerprint-token login: it hands the call to the fingerprint login service, swaps
 * in a localized hint when the result is not a success, and reports the outcome to user tracking.
 */
package com.ali.user.mobile.login.presenter;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.service.impl.FingerprintLoginServiceImpl;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.login.ui.BaseLoginView;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.RpcResponse;
import com.ali.user.mobile.ui.R;
import com.taobao.login4android.constants.LoginStatus;

import java.util.Properties;

public class FingerPrintLoginPresenter extends BaseLoginPresenter {
    public FingerPrintLoginPresenter(BaseLoginView mBaseLoginView, LoginParam loginParam) {
        super(mBaseLoginView, loginParam);
    }

    /**
     * Success means actionType equals SUCCESS. A null response is logged with NetworkFailure in
     * place of a code, and only success events carry the spm value and the login source added by
     * addFrom.
     */
    private void sendUT(RpcResponse response) {
        Properties properties = new Properties();
        if (response != null && "SUCCESS".equals(response.actionType)) {
            properties.setProperty("spm", "a2h21.12566855.1.6");
            properties.setProperty("is_success", "true");
            properties.setProperty("type", "FingerprintLoginSuccess");
            UserLoginServiceImpl.addFrom(properties);
        } else {
            properties.setProperty("is_success", "false");
            properties.setProperty("type", "FingerprintLoginFailure");
        }
        UserTrackAdapter.sendUT("Page_FingerprintLogin", "LoginResult", response != null ? String.valueOf(response.code) : "NetworkFailure", "LoginType_Fingerprint", properties);
    }

    @Override
    protected RpcResponse login(LoginParam loginParam) {
        LoginStatus.loginEntrance = "fingerprintLogin";
        RpcResponse rpcResponse = FingerprintLoginServiceImpl.getInstance().loginByFingerprintToken(loginParam);
        // A null response is left untouched and still goes to sendUT; any other non-success result
        // has its server message replaced by the aliuser_fingerprint_try_other string.
        if (rpcResponse != null && !"SUCCESS".equals(rpcResponse.actionType)) {
            rpcResponse.message = DataProviderFactory.getApplicationContext().getString(R.string.aliuser_fingerprint_try_other);
        }

        sendUT(rpcResponse);
        return rpcResponse;
    }

}
