/*
 * Covers LinkedInSignInHelper with a single test. It installs a DataProvider over the test
 * application and records listener calls in heard. It then calls signIn twice: once with a
 * Fragment never added to an activity, and once with a set-up Activity. The fragment call produces
 * no callback, and the activity call reports LinkedIn with code -1.
 */
package com.taobao.android.sns4android.linkedin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.app.dataprovider.DataProvider;
import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.taobao.android.sns4android.SNSSignInListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkedInSignInHelperTest {

    @Test
    public void aFailedLinkedInLoginReachesTheListenerAsMinusOne() {
        DataProvider provider = new DataProvider();
        provider.setContext(RuntimeEnvironment.getApplication());
        DataProviderFactory.setDataProvider(provider);
        // Declared final so the anonymous listener can add to it.
        final List<String> heard = new ArrayList<>();
        LinkedInSignInHelper helper = LinkedInSignInHelper.create();
        helper.setSnsSignInListener(new SNSSignInListener() {
            @Override
            public void onSucceed(SNSSignInAccount account) {
                heard.add("signed in");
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

        // A fragment that is not attached to a screen starts nothing.
        helper.signIn(new Fragment());
        // Size 0 means the listener got no success, no error and no cancel.
        assertEquals(0, heard.size());

        // No LinkedIn app is installed here, so the login fails at once.
        helper.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        // Exactly one callback across both calls, since heard holds only this entry.
        assertEquals("[LinkedIn -1]", heard.toString());
    }
}
