/*
 * Tests LineSignInHelper against a FragmentActivity that hosts a headless fragment. Setup installs
 * a DataProvider bound to the application through DataProviderFactory and adds the fragment with
 * commitNow. It also records every listener call in heard as text. One test removes the active
 * network and expects error -1 with no screen started. The other reads the login intent and feeds
 * results back under its own request code and under a different one.
 */
package com.taobao.android.sns4android.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
public class LineSignInHelperTest {

    /**
     * Collects listener calls as strings, compared with the toString of an expected list.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private FragmentActivity activity;
    private Fragment fragment;
    private LineSignInHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataProvider provider = new DataProvider();
        provider.setContext(app);
        // Registers a DataProvider that carries the test application before any helper is created.
        DataProviderFactory.setDataProvider(provider);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it already has a host activity when
        // signIn is called.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "line").commitNow();
        // The channel id given here must come back as the channelId extra of the login intent.
        helper = LineSignInHelper.create("1650000000");
        helper.setSnsSignInListener(new SNSSignInListener() {
            @Override
            public void onSucceed(SNSSignInAccount account) {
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
    public void withoutANetworkNoLoginScreenOpens() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager now reports no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        helper.signIn(fragment);
        assertEquals("[Line -1]", heard.toString());
        // Null means signIn never called startActivityForResult.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void theLoginScreensAnswerIsReadOnlyUnderItsOwnRequestCode() {
        helper.signIn(fragment);
        // The fragment's startActivityForResult is recorded on the host activity's shadow, along
        // with the request code the helper chose.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1650000000", started.intent.getStringExtra("channelId"));

        // A request code one off from the helper's own is ignored, and no callback is made at all.
        helper.onActivityResult(started.requestCode + 1, Activity.RESULT_CANCELED, null);
        assertTrue(heard.isEmpty());
        // A login screen that closes with no answer is a failure of the LINE SDK: code -2.
        helper.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("[Line -2]", heard.toString());
    }
}
