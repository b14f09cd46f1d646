/*
 * Tests QQSignInHelper.auth against a plain Activity. Each test starts from a DataProvider bound
 * to the application and collects listener calls in errors as type, code and message. Three
 * failures map to codes. No active network gives -1 with the network error text. An empty app id
 * gives -2 with the auth failure text. A real app id with no QQ app installed gives -1 with the
 * auth failure text.
 */
package com.taobao.android.sns4android.qq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ali.user.mobile.app.dataprovider.DataProvider;
import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.taobao.android.sns4android.SNSSignInListener;
import com.taobao.ihomed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QQSignInHelperTest {

    private final List<String> errors = new ArrayList<>();
    /**
     * All tests share this listener; JUnit builds a new test instance per method, so errors starts
     * empty in each.
     */
    private final SNSSignInListener listener = new SNSSignInListener() {
        @Override
        public void onSucceed(SNSSignInAccount account) {
            errors.add("signed in " + account.userId);
        }

        @Override
        public void onError(String snsType, int code, String message) {
            errors.add(snsType + " " + code + " " + message);
        }

        @Override
        public void onCancel(String snsType) {
            errors.add(snsType + " cancelled");
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataProvider provider = new DataProvider();
        provider.setContext(app);
        DataProviderFactory.setDataProvider(provider);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutANetworkTheSignInStopsWithTheNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        QQSignInHelper.create("1101", null).auth(activity, listener);
        // The message is compared as well as the code, because -1 is also the code for a refused
        // login in the last test.
        assertEquals("qq -1 " + app.getString(R.string.aliuser_network_error), errors.get(0));
    }

    @Test
    public void withoutAnAppIdThereIsNoQQClientAndTheSignInFailsWithMinusTwo() {
        // An empty app id is the only change from the other tests, and it moves the code to -2.
        QQSignInHelper.create("", null).auth(activity, listener);
        assertEquals("qq -2 " + app.getString(R.string.aliuser_SNS_platform_auth_fail), errors.get(0));
    }

    @Test
    public void aLoginTheQQClientRefusesIsReportedAsAnAuthFailure() {
        // No QQ app is installed here, so the client's login ends with an error at once.
        QQSignInHelper.create("1101", null).auth(activity, listener);
        // Size 1 shows the failure was reported once and was not followed by a success or a
        // cancel.
        assertEquals(1, errors.size());
        assertEquals("qq -1 " + app.getString(R.string.aliuser_SNS_platform_auth_fail), errors.get(0));
    }
}
