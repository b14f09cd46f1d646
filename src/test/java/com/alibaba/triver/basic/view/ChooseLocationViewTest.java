/*
 * Attaches the location chooser view to an activity with no location available and lets pending
 * main-thread work run. It then checks that the progress indicator is hidden, the list holds no
 * rows, and confirming hands the listener a null selection.
 */
package com.alibaba.triver.basic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.triver.basic.api.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChooseLocationViewTest {

    @Test
    public void withoutALocationTheSearchEndsEmptyAndNothingIsChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseLocationView view = new ChooseLocationView(activity);
        activity.setContentView(view);
        // Starts as a non-null marker, so the final null check shows that confirm really called
        // the listener and passed null.
        final Object[] chosen = {"unset"};
        view.setStatusListener(new ChooseLocationView.ViewStatusListener() {
            @Override
            public void onCloseClicked() {
            }

            @Override
            public void onConfirmClicked(Object selectedItem) {
                chosen[0] = selectedItem;
            }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, view.findViewById(R.id.choose_location_load_progress).getVisibility());
        RecyclerView list = view.findViewById(R.id.choose_location_list);
        // A missing adapter counts as an empty list, so the check holds whether or not an adapter
        // was ever set.
        assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
        view.findViewById(R.id.choose_location_confirm_button).performClick();
        assertNull(chosen[0]);
    }
}
