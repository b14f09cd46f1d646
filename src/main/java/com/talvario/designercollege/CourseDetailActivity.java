/*
 * Hosts a CourseDetailFragment built from the launching intent's extras and tracks the course
 * detail page. When the activity is reused with a new intent, the intent is stored and the
 * existing fragment is reset to the new course instead of being replaced.
 */
package com.talvario.designercollege;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designercollege.fragment.CourseDetailFragment;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class CourseDetailActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return CourseDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_courseDetail", "a2157c.b36352445");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch, which createFragment reads if
        // the fragment is built again.
        setIntent(intent);

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) currentFragment).resetCourse(NavUtils.bundleFromIntent(intent));
        }
    }

    @Override
    protected void prepareStatusBar() {
        // Black status bar with light-status-bar mode turned off, so the status bar icons are
        // drawn light.
        ImmersiveStatusBarUtils.setStatusBarColor(getWindow(), Color.BLACK);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Instance state is deliberately not saved
    }
}
