/*
 * Runs a LinkedIn login through the LinkedIn platform SDK's session manager and reports the result
 * to the sign-in listener. signIn clears any existing session, remembers the activity and starts
 * session setup with email, basic profile and share scopes. The host must forward
 * onActivityResult, which reaches the session manager only once a signIn has stored an activity.
 * The auth callbacks send a tracking event with a result flag and the app language, then build an
 * account whose token is read from the current session. Each create returns a new helper, while
 * the session manager is reached through the application context on every call.
 */
package com.taobao.android.sns4android.linkedin;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.linkedin.platform.LISession;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;
import com.taobao.android.sns4android.SNSSignInListener;

import java.util.Locale;
import java.util.Properties;

public class LinkedInSignInHelper extends SNSSignInAbstractHelper {
    public static final String SNS_TYPE = "LinkedIn";

    /**
     * Activity from the latest signIn, handed to the session manager with each result; null until
     * the first signIn.
     */
    private Activity mActivity;
    private boolean isBindMode = false;
    public static String TAG = "login.LinkedInSignInHelper";

    private LinkedInSignInHelper() {
    }

    /**
     * Requests email address, basic profile and share permissions.
     */
    private static Scope buildScope() {
        return Scope.build(Scope.R_EMAILADDRESS, Scope.R_BASICPROFILE, Scope.W_SHARE);
    }

    public static LinkedInSignInHelper create() {
        return new LinkedInSignInHelper();
    }

    @Override
    public void setBindMode(boolean mode) {
        this.isBindMode = mode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any signIn are dropped.
        if (mActivity != null) {
            LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public void signIn(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The Fragment path delegates to the Activity overload so both share tracking and session
        // handling.
        signIn(activity);
    }

    @Override
    public void signIn(Activity activity) {
        if (activity == null) {
            return;
        }
        UserTrackAdapter.sendControlUT("ICBU_Page_Extent_LinkedIn", "Btn_Login");
        mActivity = activity;
        // Clear any previous session before starting a new authorization
        signOut(mActivity);
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).init(activity, buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                Properties properties = new Properties();
                properties.setProperty("result", "T");
                // Language is added to the event only when the data provider returns one.
                Locale currentLocal = DataProviderFactory.getDataProvider().getCurrentLanguage();
                if (currentLocal != null)
                    properties.setProperty("app_language", currentLocal.toString());
                UserTrackAdapter.sendUT("ICBU_Page_Extent_LinkedIn", "GetAuthKey_Result", properties);
                if (snsSignInListener != null) {
                    SNSSignInAccount account = new SNSSignInAccount();
                    account.snsType = SNS_TYPE;
                    // The token stays null if the manager has no session at callback time;
                    // onSucceed is still called with that account.
                    String token = null;
                    LISession session = LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).getSession();
                    if (session != null) {
                        token = session.getAccessToken().getValue();
                    }
                    account.token = token;
                    snsSignInListener.onSucceed(account);
                }
            }

            @Override
            public void onAuthError(LIAuthError error) {
                Properties properties = new Properties();
                properties.setProperty("result", "F");
                Locale currentLocal = DataProviderFactory.getDataProvider().getCurrentLanguage();
                if (currentLocal != null)
                    properties.setProperty("app_language", currentLocal.toString());
                // The error text goes into the tracking event as an extra argument, with an empty
                // string when the error is null.
                UserTrackAdapter.sendUT("ICBU_Page_Extent_LinkedIn", "GetAuthKey_Result", error == null ? "" : error.toString(), properties);
                if (snsSignInListener != null) {
                    // Every LinkedIn auth error is reported with code -1.
                    snsSignInListener.onError(SNS_TYPE, -1, error == null ? "" : error.toString());
                }
            }
        }, true);

    }


    /**
     * Both signOut overloads ignore their argument and clear the session held by the session
     * manager.
     */
    @Override
    public void signOut(Activity activity) {
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).clearSession();
    }

    @Override
    public void signOut(Fragment fragment) {
        LISessionManager.getInstance(DataProviderFactory.getApplicationContext()).clearSession();
    }
}
