/*
 * Tests TwitterSignInHelper's hand-off to the Twitter app. signIn on a FragmentActivity starts an
 * activity for result that targets the Twitter package with the consumer key in the ck extra. The
 * test then answers through onActivityResult. A RESULT_OK answer under the started request code
 * gives one success whose account carries the user id, the screen name and a JSON token. Answers
 * under other request codes are ignored. A cancelled answer is error -1, and so is a fragment
 * without an activity.
 */
package com.taobao.android.sns4android.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ali.user.mobile.app.dataprovider.DataProvider;
import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.taobao.android.sns4android.SNSSignInListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwitterSignInHelperTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * Keeps the whole account objects so the token fields can be inspected, not only the user id.
     */
    private final List<SNSSignInAccount> accounts = new ArrayList<>();
    private FragmentActivity activity;
    private TwitterSignInHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DataProvider provider = new DataProvider();
        provider.setContext(app);
        DataProviderFactory.setDataProvider(provider);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The key app-key reappears both as the ck extra and as consumerKey in the token.
        helper = TwitterSignInHelper.create("app-key", "app-secret");
        helper.setSnsSignInListener(new SNSSignInListener() {
            @Override
            public void onSucceed(SNSSignInAccount account) {
                accounts.add(account);
                heard.add("signed in " + account.userId);
            }

            @Override
            public void onError(String snsType, int code, String message) {
                heard.add(snsType + " " + code);
            }

            @Override
            public void onCancel(String snsType) {
                heard.add(snsType + " cancelled");
            }
        });
    }

    @Test
    public void theTwitterAppsAnswerSignsTheUserInWithTheAppAndUserTokens() {
        helper.signIn(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.twitter.android", started.intent.getPackage());
        assertEquals("app-key", started.intent.getStringExtra("ck"));

        // These are the extras onActivityResult reads: tk and ts become the user's token and
        // secret, user_id the id and screen_name the first name.
        Intent answer = new Intent().putExtra("tk", "user-token").putExtra("ts", "user-secret")
                .putExtra("user_id", 42L).putExtra("screen_name", "ada");
        helper.onActivityResult(started.requestCode, Activity.RESULT_OK, answer);

        // The long 42 arrives as userId 42 in the success callback.
        assertEquals("[signed in 42]", heard.toString());
        SNSSignInAccount account = accounts.get(0);
        assertEquals("Twitter", account.snsType);
        assertEquals("ada", account.firstName);
        // account.token is a JSON string that combines the app's consumer key with the user's
        // token and secret.
        JSONObject token = JSON.parseObject(account.token);
        assertEquals("app-key", token.getString("consumerKey"));
        assertEquals("user-token", token.getString("authToken"));
        assertEquals("user-secret", token.getString("authSecret"));
    }

    @Test
    public void aLeftAuthorizationIsAnErrorAndOtherRequestCodesAreIgnored() {
        helper.signIn(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        // A wrong request code with an otherwise valid result is ignored, so heard stays empty.
        helper.onActivityResult(started.requestCode + 1, Activity.RESULT_OK, new Intent().putExtra("tk", "t"));
        assertTrue(heard.isEmpty());
        helper.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED with no data is reported as error -1, not through onCancel.
        assertEquals("[Twitter -1]", heard.toString());
    }

    @Test
    public void aFragmentWithoutAnActivityIsAnError() {
        // A new Fragment has no activity, so no login intent is started and the listener gets -1
        // at once.
        helper.signIn(new Fragment());
        assertEquals("[Twitter -1]", heard.toString());
    }
}
