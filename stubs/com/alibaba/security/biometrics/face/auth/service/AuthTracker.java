/** Stand-in for the face-liveness SDK's AuthTracker: the session's event tracking; there is no tracking server, so events and exceptions go to the log. */
package com.alibaba.security.biometrics.face.auth.service;

import android.os.Bundle;
import android.util.Log;

public class AuthTracker {
    private static final String TAG = "AuthTracker";
    private static final AuthTracker INSTANCE = new AuthTracker();

    public static AuthTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Bundle params) {
        Log.d(TAG, eventId + " " + params);
    }

    public void trackException(Throwable e) {
        Log.w(TAG, "exception", e);
    }
}
