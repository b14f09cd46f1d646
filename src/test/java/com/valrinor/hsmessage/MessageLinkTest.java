/*
 * Checks that ClickMessageAction opens FragmentContainerActivity, and that the container shows a
 * MessagePageFragment holding a MessageFragment, both on first show and after the container is
 * recreated. Each test registers a plain FragmentActivity with ActivityHelper as the starting
 * page, then builds the container from the intent the application recorded. The class runs under
 * StartTest.AgreedApplication, so the agreement flags are stored before start. The default
 * EventBus is reset after each test so the next Application can register its subscribers again.
 */
package com.valrinor.hsmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.base.utils.ActivityHelper;
import com.taobao.homeai.activity.FragmentContainerActivity;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.hsmessage.view.MessageFragment;
import com.valrinor.hsmessage.view.MessagePageFragment;
import com.valrinor.hstoolv2.js.ClickMessageAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A page's message link opens the fragment routes' host, which shows the messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class MessageLinkTest {

    /**
     * StartTest.newBus clears EventBus's default instance by reflection.
     */
    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void theMessageLinkShowsTheMessages() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityHelper.addActivity(page.get());
        ActivityController<FragmentContainerActivity> host = null;
        try {
            // execute is called with null arguments and must return true. The intent it started is
            // then read from the application's shadow rather than the page's.
            assertTrue(ClickMessageAction.INSTANCE.execute(null, null));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the link opens a page", opened);
            assertEquals(FragmentContainerActivity.class.getName(), opened.getComponent().getClassName());

            // The container is built from the exact intent the action started, so the route that
            // intent carries decides which page appears.
            host = Robolectric.buildActivity(FragmentContainerActivity.class, opened).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment messages = host.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(messages instanceof MessagePageFragment);
            assertTrue(messages.getChildFragmentManager().getFragments().get(0) instanceof MessageFragment);
        } finally {
            if (host != null) {
                // host stays null if an assertion fails before it is built, hence the check; the
                // page is unregistered and destroyed in either case.
                host.pause().stop().destroy();
            }
            ActivityHelper.removeActivity(page.get());
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theMessagesStayWhenTheirHostIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityHelper.addActivity(page.get());
        ActivityController<FragmentContainerActivity> host = null;
        try {
            assertTrue(ClickMessageAction.INSTANCE.execute(null, null));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            host = Robolectric.buildActivity(FragmentContainerActivity.class, opened).setup();
            shadowOf(Looper.getMainLooper()).idle();

            // a rotation: the restored messages go back into the page's restored frame
            host.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment messages = host.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(messages instanceof MessagePageFragment);
            // After recreate, the list is looked up again in the restored page's child manager.
            // Its view must exist and be attached, which shows the restored fragment went back
            // into a frame of the new layout.
            Fragment list = messages.getChildFragmentManager().getFragments().get(0);
            assertTrue(list instanceof MessageFragment);
            assertNotNull(list.getView());
            assertTrue(list.getView().isAttachedToWindow());
        } finally {
            if (host != null) {
                host.pause().stop().destroy();
            }
            ActivityHelper.removeActivity(page.get());
            page.pause().stop().destroy();
        }
    }
}
