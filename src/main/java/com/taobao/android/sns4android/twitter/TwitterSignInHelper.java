/*
 * Adapts the Twitter SDK's OAuth login to the app's SNS sign-in contract. The static create call
 * stores the app key and secret. The private constructor registers TwitterCore with Fabric using
 * them and builds one session callback. signIn passes the activity and that callback to a lazily
 * created TwitterAuthClient, and the host must forward onActivityResult so the client can finish
 * the flow. The callback sends a tracking event, then either packs the consumer and user tokens as
 * JSON into an SNSSignInAccount for the listener or reports an error with code -1.
 */
package com.taobao.android.sns4android.twitter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.alibaba.fastjson.JSON;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;
import com.taobao.android.sns4android.SNSSignInListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;
import java.util.Properties;

import retrofit.http.GET;
import retrofit.http.Query;

public class TwitterSignInHelper extends SNSSignInAbstractHelper {
    public static final String TAG = "login.TwitterSignInHelper";
    private static final String SNS_TYPE = "Twitter";
    /**
     * Static and shared by every instance, so each create call overwrites the credentials that
     * earlier helpers' success callbacks later copy into their tokens.
     */
    private static String mAppId;
    private static String mAppSecret;
    private boolean isBindMode = false;
    TwitterAuthConfig authConfig;

    volatile MyTwitterApiClient mApiClient;
    volatile TwitterAuthClient mAuthClient;
    private Callback<TwitterSession> mCallback;

    /**
     * The statics must be set before the constructor runs, because the constructor reads them to
     * build the TwitterAuthConfig.
     */
    public static TwitterSignInHelper create(String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
        return new TwitterSignInHelper();
    }

    @Override
    public void signIn(Fragment fragment) {
        // A null fragment, or one not attached to an activity, is reported through the listener
        // rather than thrown.
        if (fragment == null || fragment.getActivity() == null) {
            if (snsSignInListener != null) {
                snsSignInListener.onError(SNS_TYPE, -1, "empty fragment or activity");
            }
        } else {
            signIn(fragment.getActivity());
        }
    }

    @Override
    public void signIn(Activity activity) {
        UserTrackAdapter.sendControlUT("ICBU_Page_Extent_Twitter", "Btn_Login");
        if (activity == null) {
            if (snsSignInListener != null) {
                snsSignInListener.onError(SNS_TYPE, -1, "empty fragment or activity");
            }
        } else {
            // The result does not come back here; it reaches mCallback only after the host
            // forwards onActivityResult.
            getTwitterAuthClient().authorize(activity, mCallback);
        }
    }

    @Override
    public void signOut(Fragment fragment) {

    }

    @Override
    public void signOut(Activity activity) {

    }

    private TwitterSignInHelper() {
        authConfig = new TwitterAuthConfig(mAppId, mAppSecret);
        // Runs on every create call, registering TwitterCore against the application context
        // rather than any activity.
        Fabric.with(
            DataProviderFactory.getApplicationContext(),
            new TwitterCore(authConfig));
        mCallback = new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException e) {
                Properties properties = new Properties();
                properties.setProperty("result", "F");
                Locale currentLanguage = DataProviderFactory.getDataProvider().getCurrentLanguage();
                if (currentLanguage != null) {
                    properties.setProperty("app_language", currentLanguage.toString());
                }
                // Failures are tracked with result "F" and the exception message; the listener is
                // then told through onFailure.
                UserTrackAdapter.sendUT("ICBU_Page_Extent_Twitter", "GetAuthKey_Result", e.getMessage(), properties);
                onFailure(e);
            }

            @Override
            public void success(Result<TwitterSession> result) {
                Properties properties = new Properties();
                properties.setProperty("result", "T");
                Locale currentLanguage = DataProviderFactory.getDataProvider().getCurrentLanguage();
                if (currentLanguage != null) {
                    properties.setProperty("app_language", currentLanguage.toString());
                }
                UserTrackAdapter.sendUT("ICBU_Page_Extent_Twitter", "GetAuthKey_Result", properties);
                // With no listener set, a success is only tracked and the session is dropped.
                if (snsSignInListener != null) {
                    // A result without session data is treated as a failure, so the listener gets
                    // onError with "AccessToken is null!".
                    if (result.data == null) {
                        onFailure(new TwitterException("AccessToken is null!"));
                    } else {
                        SNSSignInAccount account = new SNSSignInAccount();
                        TwitterAuthToken authToken = result.data.getAuthToken();
                        TokenModel tm = new TokenModel();
                        tm.consumerKey = mAppId;
                        tm.consumerSecret = mAppSecret;
                        tm.authToken = authToken.token;
                        tm.authSecret = authToken.secret;
                        // The token is a JSON string holding the consumer key and secret plus the
                        // user's OAuth token and secret, letting the receiver sign Twitter
                        // requests itself.
                        account.token = JSON.toJSONString(tm);
                        account.snsType = SNS_TYPE;
                        // The numeric id becomes a decimal string by concatenation, for example
                        // 12345 gives "12345".
                        account.userId = result.data.getUserId() + "";
                        account.firstName = result.data.getUserName();
                        snsSignInListener.onSucceed(account);
                    }
                }
            }
        };
    }

    private void onFailure(TwitterException e) {
        if (snsSignInListener != null) {
            // A null exception yields the message "exception"; the code is always -1.
            snsSignInListener.onError(SNS_TYPE, -1, e == null ? "exception" : e.getMessage());
        }
    }

    /**
     * Double-checked locking on the class lock; the volatile field ensures a second thread sees a
     * fully built client. Each helper instance gets its own client.
     */
    TwitterAuthClient getTwitterAuthClient() {
        if (mAuthClient == null) {
            synchronized (TwitterSignInHelper.class) {
                if (mAuthClient == null) {
                    mAuthClient = new TwitterAuthClient();
                }
            }
        }
        return mAuthClient;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored, so the host can forward every activity
        // result here.
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setBindMode(boolean bindMode) {
        this.isBindMode = bindMode;
    }

    /**
     * Wraps a session so its requests carry that user's credentials, exposing the account service
     * below.
     */
    static class MyTwitterApiClient extends TwitterApiClient {
        MyTwitterApiClient(TwitterSession session) {
            super(session);
        }

        public AccountService getEmailAccountService() {
            return getService(AccountService.class);
        }

        /**
         * Retrofit interface for GET account/verify_credentials. The three booleans become query
         * parameters, and the response arrives asynchronously as a User through the callback.
         */
        interface AccountService {
            @GET ("/1.1/account/verify_credentials.json")
            void verifyCredentials(@Query("include_entities") Boolean includeEntities,
                @Query("skip_status") Boolean skipStatus,
                @Query("include_email") Boolean includeEmail,
                Callback<User> esc);
        }
    }
}
