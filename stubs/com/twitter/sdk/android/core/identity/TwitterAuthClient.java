/**
 * Stand-in for the Twitter SDK's TwitterAuthClient: asks the Twitter app to authorize this app and
 * reads the answer it sends back (the user's token "tk", secret "ts", "user_id" and "screen_name").
 * Where no Twitter app answers, or the user leaves, the callback hears the SDK's failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static final int REQUEST_CODE = 140;
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private Callback<TwitterSession> pending;

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        Intent intent = new Intent("com.twitter.android.action.AUTHORIZE").setPackage(TWITTER_PACKAGE);
        TwitterCore core = TwitterCore.getInstance();
        if (core != null) {
            TwitterAuthConfig config = core.getAuthConfig();
            intent.putExtra("ck", config.getConsumerKey()).putExtra("cs", config.getConsumerSecret());
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // When no Twitter app is installed, this stub fails the callback at once, while the
            // SDK's client falls back to signing the user in through a web page.
            pending = null;
            callback.failure(new TwitterException("Authorize failed: no Twitter app"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback<TwitterSession> callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("tk") == null) {
            callback.failure(new TwitterException("Authorize failed."));
            return;
        }
        TwitterAuthToken token = new TwitterAuthToken(data.getStringExtra("tk"), data.getStringExtra("ts"));
        callback.success(new Result<>(new TwitterSession(token, data.getLongExtra("user_id", 0L),
                data.getStringExtra("screen_name"))));
    }
}
