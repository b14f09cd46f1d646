/*
 * Keeps one shared engine, made on the first getInstance call, ignoring the context; each verify
 * call returns at once without reading its arguments.
 */
package com.alipay.mobile.verifyidentity.engine;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;

/**
 * Stand-in for the identity-verification SDK's engine (plain: the verification service is not
 * present, so a verification is never started and no listener hears back).
 */
public class VerifyIdentityEngine {

    private static VerifyIdentityEngine sInstance;

    public static synchronized VerifyIdentityEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VerifyIdentityEngine();
        }
        return sInstance;
    }

    public void fastVerifyWithInitRequest(String logonId, String sceneId, String bizId, String bizRequestData,
                                          Bundle params, VIListenerByVerifyId listener, String bizName) {
    }

    public void fastVerifyWithModuleRequest(String verifyId, String token, String moduleName, String moduleData,
                                            String bizRequestData, Bundle params, VIListenerByVerifyId listener,
                                            String bizName) {
    }

    public void unifiedStartByVerifyId(String verifyId, String moduleData, String bizRequestData, Bundle params,
                                       VIListenerByVerifyId listener) {
    }

    public void startVerifyByToken(String token, String bizName, Bundle params, VerifyIdentityListener listener) {
    }

    public void startVerifyByVerifyId(String verifyId, String token, String bizName, Bundle params,
                                      VIListenerByVerifyId listener) {
    }
}
