/** Stand-in for the face-liveness SDK's FaceParamsHelper: the Bundle of session options that the caller fills and hands to AuthContext.process. */
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

public class FaceParamsHelper {
    private final Bundle params = new Bundle();

    /** The SDK's defaults: one action, wrong-action detection on. */
    public void initDefault() {
        params.putInt("KEY_ACTION_COUNT", 1);
        params.putBoolean("K_DETECT_WRONG_ACTION", true);
    }

    public Bundle getParams() {
        return params;
    }

    public Bundle buildParams() {
        return new Bundle(params);
    }
}
