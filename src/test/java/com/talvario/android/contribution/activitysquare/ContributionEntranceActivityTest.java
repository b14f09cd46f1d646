/*
 * Opens the contribution entrance, clicks its cards and follows the started intent into the
 * activity list to check its tabs. setUp initializes the layout engine that the entrance's
 * hot-activity cards need, which the app otherwise does at its start. Each test reads the started
 * intents from the application's shadow in start order.
 */
package com.talvario.android.contribution.activitysquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The entrance's long-article card opens the activity list by its link, on the mix-scene tab. */
@RunWith(RobolectricTestRunner.class)
public class ContributionEntranceActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The hot-activity cards are a layout-engine view; the app's start builds the engine.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
    }

    @Test
    public void mixSceneCardOpensTheActivityListOnItsTab() {
        ContributionEntranceActivity entrance = Robolectric.buildActivity(ContributionEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.llZhengwu).performClick();

        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContributionActivityListActivity.class.getName(), started.getComponent().getClassName());
        // The card's link carries the tab in its type query parameter, here Mix_Scene.
        assertEquals("Mix_Scene", started.getData().getQueryParameter("type"));

        // The list is built from that same intent, so the tab choice can only come from the link.
        ContributionActivityListActivity list = Robolectric.buildActivity(ContributionActivityListActivity.class, started).setup().get();
        ViewPager pager = list.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2, the third of three pages, is the mix-scene tab picked from the link's type.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void viewAllOpensTheActivityListOnce() {
        ContributionEntranceActivity entrance = Robolectric.buildActivity(ContributionEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.llMore).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContributionActivityListActivity.class.getName(), started.getComponent().getClassName());
        // A second poll returning null shows the click started exactly one screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
