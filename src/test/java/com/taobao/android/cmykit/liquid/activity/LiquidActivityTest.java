/*
 * Starts the feed activity under Robolectric and checks that its root feed fragment shows the
 * error view, hiding the pull-to-refresh list, once the first page cannot be fetched.
 */
package com.taobao.android.cmykit.liquid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.talvario.test.MainLooperWait;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiquidActivityTest {

    @Test
    public void theFeedPageShowsTheNetworkErrorWhenItsFirstPageCannotBeFetched() throws Exception {
        ActivityController<LiquidActivity> controller = Robolectric.buildActivity(LiquidActivity.class).setup();
        LiquidActivity activity = controller.get();
        LiquidFragment fragment = activity.findFragment(LiquidFragment.class);
        assertNotNull("the feed fragment is the screen's root", fragment);

        View error = fragment.getView().findViewById(R.id.error_view);
        // The error appears after asynchronous work, so the main looper is idled until the error
        // view is visible, with a limit of 3000.
        MainLooperWait.idleUntil(3000, () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The list container is hidden while the error shows.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.pull_to_refresh).getVisibility());
        // Runs the rest of the lifecycle so the activity is torn down before the test ends.
        controller.pause().stop().destroy();
    }
}
