/*
 * Sends an Alipay authorization code to the server and relays the outcome. doAuth fills an
 * AlipayAuthRequest and sends it through TalvarioMtopfit. It wraps the caller's callback so that
 * each success and error is logged under TAG before being passed on. A null callback is allowed,
 * in which case only the logging happens.
 */
package com.talvario.android.alipayauth.provider;

import com.talvario.android.alipayauth.bean.AlipayAuthResponse;
import com.talvario.android.alipayauth.request.AlipayAuthRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

public class AlipayAuthProvider {

    public static final String TAG = "DesignerAlipayAuth";

    public static void doAuth(String authCode, IRequestCallback<AlipayAuthResponse> callback) {
        AlipayAuthRequest request = new AlipayAuthRequest();
        request.authCode = authCode;
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<AlipayAuthResponse>() {

            @Override
            public void onSuccess(AlipayAuthResponse data) {
                DesignerLog.info(TAG, "in AlipayAuthProvider doAuth onSuccess");
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors are printed and logged even when no callback was given.
                ex.printStackTrace();
                DesignerLog.error(TAG, "in AlipayAuthProvider doAuth onError: " + ex.getMessage());
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

}
