/*
 * Tests for the static opener of the AI design page, which starts the topic detail activity from
 * an activity held in the helper's shared list and passes it a browser link. The link is a fixed
 * base with a session key, plus a design id and a sample id only when they are given and not
 * empty. The boolean result tells whether anything was started. The shared activity list is
 * cleared before and after each test, so an activity left by one test can never act as the
 * launcher in another.
 */
package com.valrinor.hscommunity.detail.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule_LoginApiFactory;
import com.valrinor.hscommunity.detail.RealTopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI design page, opened the way the home screen's Java code calls it: without a design or sample. */
@RunWith(RobolectricTestRunner.class)
public class RealTopicDetailUtilsTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule_LoginApiFactory.loginApi());
        // ACTIVITY_LIST is static, so it keeps its entries across tests unless it is cleared here.
        ActivityHelper.ACTIVITY_LIST.clear();
    }

    @After
    public void tearDown() {
        ActivityHelper.ACTIVITY_LIST.clear();
    }

    @Test
    public void withNoLiveActivityNothingOpens() {
        // With the activity list empty there is nothing to start from, so the opener returns
        // false.
        assertFalse(RealTopicDetailUtils.gotoAiCopilot());
    }

    @Test
    public void theNoArgumentFormOpensThePageWithoutDesignOrSample() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity added here is the one the opener starts from, which is why its shadow
        // holds the started intent.
        ActivityHelper.addActivity(activity);

        assertTrue(RealTopicDetailUtils.gotoAiCopilot());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RealTopicDetailActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("myBrowserUrl");
        // Only the base and the presence of sessionKey are checked; the key's value is left alone.
        assertTrue(url, url.startsWith("https://www.designportal.example/aidesign/?disableNav=true&sessionKey="));
        assertFalse(url, url.contains("designId="));
        assertFalse(url, url.contains("sampleId="));
        // The page is asked to open with the up-down transition.
        assertTrue(started.getBooleanExtra("UP_DOWN_TRANSITION", false));
    }

    @Test
    public void anEmptySampleIsLeftOutAndAGivenDesignIsAdded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHelper.addActivity(activity);

        // The empty sample is treated like no sample, and the design is added last, so the link
        // ends with "&designId=d1".
        assertTrue(RealTopicDetailUtils.gotoAiCopilot("d1", ""));

        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("myBrowserUrl");
        assertTrue(url, url.endsWith("&designId=d1"));
        assertFalse(url, url.contains("sampleId="));
    }

    @Test
    public void aDesignIdWithReservedCharactersReachesThePageWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHelper.addActivity(activity);

        // Added raw, "d1&sampleId=x" would split into a designId of "d1" and a separate sampleId
        // of "x"; parsing the link back proves the value was encoded and arrives whole.
        assertTrue(RealTopicDetailUtils.gotoAiCopilot("d1&sampleId=x", null));

        Uri url = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("myBrowserUrl"));
        assertEquals("d1&sampleId=x", url.getQueryParameter("designId"));
        assertEquals(null, url.getQueryParameter("sampleId"));
    }
}
