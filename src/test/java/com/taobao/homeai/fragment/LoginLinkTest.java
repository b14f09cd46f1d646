/*
 * Checks that the video editor's login adapter starts an activity whose intent names
 * FragmentContainerActivity. It also checks that the host, set up from that intent, holds a
 * CustomSsoFragment. The test runs under StartTest's AgreedApplication and gets a new bus after
 * each test.
 */
package com.taobao.homeai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.taopai.common.TPAdapterInstance;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The video editor's sign-in call opens the login link, which the fragment routes' host shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class LoginLinkTest {

    @After
    public void newProcess() {
        // A new bus after each test keeps the next test from sharing this one's.
        StartTest.newBus();
    }

    @Test
    public void theEditorsSignInShowsTheSignInPage() {
        TPAdapterInstance.mLoginAdapter.login();
        // The start is read from the application's shadow, because login is called without any
        // activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opens a page", opened);
        assertEquals(FragmentContainerActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<FragmentContainerActivity> host = Robolectric.buildActivity(FragmentContainerActivity.class, opened).setup();
        try {
            // Idling runs queued main-looper work, such as the fragment being added, before the
            // lookup.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(host.get().findFragment(CustomSsoFragment.class));
        } finally {
            // The host is torn down even when an assertion above fails.
            host.pause().stop().destroy();
        }
    }
}
