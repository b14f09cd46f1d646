/*
 * Checks that a BaseFragmentActivity subclass started from an empty Intent shows the fragment from
 * getMainFragment in its container. It also checks that the activity builds its login controller,
 * does not require sign-in and does not finish.
 */
package com.taobao.homeai.foundation.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /**
     * An empty fragment, used only so its identity can be compared with what the fragment manager
     * holds.
     */
    public static class PageFragment extends SupportFragment {
    }

    public static class PageActivity extends BaseFragmentActivity {
        /**
         * Held as a field so the test can compare against the very instance handed to the
         * activity.
         */
        final PageFragment page = new PageFragment();

        @Override
        public ISupportFragment getMainFragment(Intent intent) {
            return page;
        }
    }

    @Test
    public void thePageFragmentShowsInTheRouterFrameWithoutSignInWhenNotRequired() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, new Intent()).setup().get();
        // Fragment transactions commit through the main looper, so the looper is drained before
        // the container is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.homeai_root_main_activity_fl_container);
        assertSame(activity.page, shown);
        assertNotNull(activity.mLoginController);
        assertFalse(activity.mIsRequireLogin);
        assertFalse(activity.isFinishing());
    }
}
