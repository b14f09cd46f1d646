/*
 * Starts IntroActivity with the intro switched on, then moves its ViewPager directly with
 * setCurrentItem, without animation, to check which controls each page shows. The go-home button
 * and the indicator swap visibility on the last of the three pages. Clicking go-home starts the
 * next screen, which is read back through the activity's shadow.
 */
package com.talvario.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.splash.R;
import com.talvario.splash.util.SplashUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The older intro pager: the button home shows on the last page only, and leaving through it
 * turns the intro off and opens the home route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntroActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLastPageLeadsHome() {
        // Sets the stored intro flag, so the later isFirstLaunch check can see it change.
        SplashUtil.setShowIntro(true);
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.intros);
        View goHome = activity.findViewById(R.id.go_home);
        // There are three pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, goHome.getVisibility());

        pager.setCurrentItem(2, false);
        // Idled before the first visibility check; going back to page 1 below changes the
        // visibility without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, goHome.getVisibility());
        // On the last page the indicator is hidden while go-home is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.indictor).getVisibility());
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, goHome.getVisibility());

        // Back on the last page before the click, so go-home is visible when it is tapped.
        pager.setCurrentItem(2, false);
        goHome.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("talvario://m.talvario.com/homeProxy", next.getDataString());
        // The home route is opened with needRedirect set to true.
        assertTrue(next.getBooleanExtra("needRedirect", false));
        assertFalse(SplashUtil.isFirstLaunch());
        // Leaving through go-home also finishes the intro screen.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
