/*
 * A Robolectric test that CourseListActivity, started with a courseCollectId extra, shows
 * CourseListFragment with its recycler view and finishes when the fragment's back view is clicked.
 */
package com.talvario.designercollege;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.talvario.designercollege.fragment.CourseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void theCourseListShowsItsListAndBackClosesTheScreen() {
        Intent intent = new Intent().putExtra("courseCollectId", "college_course_list");
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // Runs queued main-looper work so the fragment added during setup is attached before it is
        // looked up by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        CourseListFragment fragment = (CourseListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CourseListFragment");
        assertNotNull(fragment);
        assertNotNull(fragment.getView().findViewById(R.id.recycler_view));
        // The back view sits in the fragment's layout, but clicking it finishes the host activity.
        fragment.getView().findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
