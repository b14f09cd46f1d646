/*
 * Opens FragmentContainerActivity on routes from HomepageRouterRules and checks which tab fragment
 * appears and what the UT tracker records. open passes the route in the target extra, runs setup,
 * drains the main looper and returns the controller so a test can pause it later. The home route
 * loads the decoded url parameter in the tab's WebFragment and sets the page name and spm-cnt.
 * When paused, the discovery tab sends event 2001 with its own page and spm and leaves no page
 * name behind.
 */
package com.taobao.ihomed.homepage.mainFragment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.homeai.browser.fragment.WebFragment;
import com.taobao.ihomed.homepage.HomepageRouterRules;
import com.taobao.router.core.FragmentRouter;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTabRouteTest {

    @Before
    public void registerRoutes() {
        // as the application does at start
        FragmentRouter.addRouterRule(new HomepageRouterRules());
    }

    private static ActivityController<FragmentContainerActivity> open(String route) {
        Intent intent = new Intent();
        intent.putExtra("target", route);
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theHomeRouteOpensTheHomeTabOnItsPageAndTracksTheHostAsTheHomePage() {
        FragmentContainerActivity activity =
                open("ihomed://m.ihomed.com/home?url=https%3A%2F%2Fpages.example%2Fhome").get();

        HomeFragment home = activity.findFragment(HomeFragment.class);
        assertNotNull(home);
        assertEquals("https://pages.example/home",
                home.findChildFragment(WebFragment.class).getWebView().getUrl());
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        assertEquals("hsDesignerApp_home", tracker.getPageName(activity));
        assertEquals("a212qk.12403220", tracker.getPageProperties(activity).get("spm-cnt"));
    }

    @Test
    public void theDiscoveryTabSendsItsPageEventWhenItIsHidden() {
        ActivityController<FragmentContainerActivity> controller =
                open("ihomed://m.ihomed.com/discovery?url=https%3A%2F%2Fpages.example%2Fcollege");
        assertNotNull(controller.get().findFragment(DiscoverFragment.class));

        // Pausing hides the tab, which is what makes it send its page event.
        controller.pause();

        List<Map<String, String>> sent = UTAnalytics.getInstance().getDefaultTracker().getSentEvents();
        // Only the newest event, the one sent on pause, is checked.
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("hsDesignerApp_college", last.get(UTHitBuilders.FIELD_PAGE));
        assertEquals("2001", last.get(UTHitBuilders.FIELD_EVENT_ID));
        assertEquals("a212qk.12403277", last.get("spm-cnt"));
        assertNull(UTAnalytics.getInstance().getDefaultTracker().getPageName(controller.get()));
    }

    @Test
    public void aRouteTheModuleDoesNotNameOpensNoTab() {
        // mine is not among the module's routes, so no class matches; the https form of home still
        // matches, so the match does not depend on the ihomed scheme.
        assertNull(FragmentRouter.getMatchFragmentClass(Uri.parse("ihomed://m.ihomed.com/mine")));
        assertEquals(HomeFragment.class,
                FragmentRouter.getMatchFragmentClass(Uri.parse("https://m.ihomed.com/home?url=x")));
        // With no matching class, the container has no top fragment.
        assertNull(open("ihomed://m.ihomed.com/mine").get().getTopFragment());
    }
}
