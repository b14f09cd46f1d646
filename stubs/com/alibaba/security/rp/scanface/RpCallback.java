/** Stand-in for the identity-verification SDK's RpCallback: how a verification step reports its JSON outcome (success, error, network error, user cancel) with the liveness session it came from. */
package com.alibaba.security.rp.scanface;

import com.alibaba.security.biometrics.AuthContext;

import org.json.JSONObject;

public interface RpCallback {
    void onError(AuthContext authContext, JSONObject result);

    void onNetworkError(AuthContext authContext, JSONObject result);

    void onSuccess(AuthContext authContext, JSONObject result);

    void onUserCancel(AuthContext authContext, JSONObject result);
}
