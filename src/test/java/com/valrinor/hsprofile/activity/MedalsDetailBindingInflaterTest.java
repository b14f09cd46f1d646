/*
 * Checks MedalsDetailBindingInflater with both values of its boolean argument, using one
 * Robolectric activity per test that tearDown destroys. With true, the inflated root is expected
 * to become the activity's content and the cover to have a view pager. With false, the root is
 * expected to have no parent.
 */
package com.valrinor.hsprofile.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.valrinor.hsprofile.databinding.ActivityMedelsDetailBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The medal detail layout as its inflater builds it for a host activity. */
@RunWith(RobolectricTestRunner.class)
public class MedalsDetailBindingInflaterTest {

    private final ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();

    @After
    public void tearDown() {
        host.destroy();
    }

    @Test
    public void theDetailLayoutBecomesTheContentWithItsCoverFlow() {
        Activity activity = host.get();
        ActivityMedelsDetailBinding binding =
                (ActivityMedelsDetailBinding) new MedalsDetailBindingInflater(activity, true).invoke();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The root must be the first child of android.R.id.content, the frame that holds the
        // activity's content view.
        assertSame(binding.getRoot(), content.getChildAt(0));
        assertNotNull(binding.cover.getViewPager());
    }

    @Test
    public void withoutAutoSetTheCallerAttachesTheRoot() {
        ActivityMedelsDetailBinding binding =
                (ActivityMedelsDetailBinding) new MedalsDetailBindingInflater(host.get(), false).invoke();

        // With false nothing attaches the root, so it has no parent until the caller adds it.
        assertNull(binding.getRoot().getParent());
    }
}
