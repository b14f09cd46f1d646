/*
 * Robolectric tests that post events on HSBus and check how community screens react. Each test
 * builds a screen, drains the main looper so it can subscribe, posts an event, and then checks
 * that the screen closed, changed tab or evaluated script in its web view. The publish test waits
 * on a condition with a timeout instead of a single idle, because the second event is delivered
 * later.
 */
package com.valrinor.hscommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.HashTagPublishEvent;
import com.allemex.businessimpl.common.event.MediaPublishEvent;
import com.allemex.businessimpl.widget.HSCategoryGroup;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hscommunity.activity.TagDetailActivity;
import com.valrinor.hscommunity.publish.PublishCollectActivity;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community screens subscribe to the app's bus while they show, and a posted event reaches them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityEventsTest {

    /**
     * Puts the application and the profile and login APIs in place before each screen is built.
     */
    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
    }

    /**
     * Runs the main looper's queued tasks. It is called after building a screen so it has
     * subscribed before any post, and after each post so the handler has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPublishedMediaClosesThePublishScreen() throws InterruptedException {
        // Built without extras. The test only needs the screen to be open and listening.
        PublishCollectActivity activity = Robolectric.buildActivity(PublishCollectActivity.class).setup().get();
        idle();
        // A tag publish event is posted first, to show that this event alone does not close the
        // publish screen.
        HSBus.post(new HashTagPublishEvent());
        idle();
        assertFalse(activity.isFinishing());
        // This event carries no tag id as its third argument. The screen is expected to close once
        // it is delivered.
        HSBus.post(new MediaPublishEvent(4, "d1", null));
        // The bus hands an event on only when every collector took the one before, and app-wide
        // collectors of earlier screens take theirs on background threads, so the second comes later.
        MainLooperWait.idleUntil(5000, activity::isFinishing);
        // Checked again after the wait, so a wait that ends with the screen still open fails the
        // test.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPublishOnATagShowsItsNewTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class)
                .putExtra("tagId", "7").putExtra("tagName", "Loft");
        TagDetailActivity activity = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        idle();
        HSCategoryGroup tabs = activity.findViewById(R.id.tlTagDetailTab);
        // The tag screen opens on its first tab, at position 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        HSBus.post(new HashTagPublishEvent());
        idle();
        // After a tag publish event the selection moves from position 0 to position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void aPublishedTopicIsHandedToTheCommunityPageAsItsNewItem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The provider's fragment is cast to CommunityBrowserFragment, so a different type would
        // fail here with a ClassCastException.
        CommunityBrowserFragment tab = (CommunityBrowserFragment) CommunityAppModule.INSTANCE.communityFragmentProvider().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        // Unlike the publish-screen test, this event carries topic id "t5" as its third argument.
        // That id is what should reach the page.
        HSBus.post(new MediaPublishEvent(8, "d1", "t5"));
        idle();
        // Robolectric's WebView shadow keeps the last script passed to evaluateJavascript. The
        // test reads it from the fragment's underlying web view.
        String js = shadowOf(tab.getBrowserWebView().getCoreView()).getLastEvaluatedJavascript();
        // The id appears with escaped quotes, as \"id\":\"t5\", because the JSON sits inside a
        // quoted string in the script. The script itself is the failure message.
        assertTrue(js, js.contains("notifyTabChange") && js.contains("\\\"id\\\":\\\"t5\\\""));
    }
}
