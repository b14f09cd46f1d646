/*
 * Runs the analyzer screen under Robolectric to check its tab strip, and round-trips a string map
 * through TriverAnalyzerTools' save and load helpers against the test application context.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alibaba.triver.content.TriverTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TriverAnalyzerActivityTest {

    @Test
    public void analyzerShowsTheTroubleFinderTabs() {
        ActivityController<TriverAnalyzerActivity> controller = Robolectric.buildActivity(TriverAnalyzerActivity.class);
        // The theme goes on the bare instance from get() before setup() runs onCreate, so the
        // AppCompat views inflated there can resolve their attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        TriverAnalyzerActivity activity = controller.setup().get();

        TriverTabLayout tabs = activity.findViewById(R.id.tablayout);
        // The screen opens with three tabs and the first one selected.
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void savedInfoIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> info = new HashMap<>();
        info.put("appId", "3000");
        TriverAnalyzerTools.saveInfo(context, info);
        assertEquals("3000", TriverAnalyzerTools.loadInfo(context).get("appId"));
    }

    @Test
    public void withoutSavedInfoNothingIsRead() {
        // Robolectric gives each test a fresh application, so the map saved by the other test is
        // not visible here and loadInfo answers null rather than an empty map.
        assertNull(TriverAnalyzerTools.loadInfo(RuntimeEnvironment.getApplication()));
    }
}
