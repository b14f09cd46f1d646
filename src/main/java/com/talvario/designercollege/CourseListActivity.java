/*
 * Hosts a CourseListFragment created from the extras of the launching intent, and registers the
 * activity for page tracking with the same page name and tracking value that the college page
 * uses.
 */
package com.talvario.designercollege;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designercollege.fragment.CourseListFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class CourseListActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return CourseListFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageTrackHelper.trackActivityPage(this, "Page_designerxueyuan", "a2157c.14569594");
    }
}
