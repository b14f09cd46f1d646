/**
 * Stand-in for the LinkedIn SDK's LISessionManager: starts a LinkedIn login and keeps the session
 * it gives. The login goes through the LinkedIn app, which is not installed here, so a login ends
 * at once with the SDK's "app not installed" error and no session is ever made.
 */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static LISessionManager instance;

    private final LISession session = new LISession();

    private LISessionManager() {
    }

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    /** Would hand over to the LinkedIn app; without it the listener hears the error at once. */
    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        if (listener != null) {
            listener.onAuthError(new LIAuthError("LINKEDIN_APP_NOT_FOUND", "The LinkedIn app is not installed"));
        }
    }

    /** No LinkedIn screen was started, so there is no answer to read. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public LISession getSession() {
        return session;
    }

    public void clearSession() {
        session.setAccessToken(null);
    }
}
