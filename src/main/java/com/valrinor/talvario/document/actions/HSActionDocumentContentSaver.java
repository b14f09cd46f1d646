/*
 * Guards design saving behind login. prepareSave calls the listener's onPrepareSave directly when
 * the login session is valid. Otherwise it starts a login with this object as callback and logs an
 * analytics event, and onLoginSuccess then calls the same listener. setHandler must run first to
 * store the listener; with no listener, both paths do nothing further.
 */
package com.valrinor.talvario.document.actions;

import android.content.Context;

import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ext.SimpleLoginCallback;

public class HSActionDocumentContentSaver extends HSAction implements SimpleLoginCallback {
    public interface IDocumentContentSaveListener {
        /**
         * Called when the user is logged in and saving can be prepared.
         */
        void onPrepareSave();
    }

    public IDocumentContentSaveListener mSaveListener = null;

    /**
     * Stores the listener and passes the refresh timer to the base action's preAction.
     */
    public void setHandler(IDocumentContentSaveListener listener, Runnable refreshTimer) {

        mSaveListener = listener;
        preAction(null, refreshTimer);
    }

    public void prepareSave(Context context) {
        if (ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            if (mSaveListener != null) {
                mSaveListener.onPrepareSave();
            }
        } else {
            // This object is the login callback, so a successful login continues in
            // onLoginSuccess.
            ApiCenter.get(IHSLoginApi.class).login(this);
            V1AnalyticsUtils.trackEvent("Sign_Up_Screen",
                                        "Click_Origin",
                                        "Save_Design");
        }
    }

    @Override
    public void onLoginSuccess() {
        if (mSaveListener != null) {
            mSaveListener.onPrepareSave();
        }
    }
}
