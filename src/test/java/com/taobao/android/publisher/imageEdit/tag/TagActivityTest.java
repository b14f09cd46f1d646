/*
 * Drives the tag picker screen under Robolectric. Each test opens TagActivity with an intent that
 * carries the tags the editor already holds, then taps or clears the history row and reads back
 * the result intent. A @Before step stores "sofa" in the shared tag history, so the first history
 * chip is sofa. Results are compared as display names in order, which fixes both where a picked
 * tag is placed and that duplicates are dropped.
 */
package com.taobao.android.publisher.imageEdit.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.publisher.base.TagSharePrefence;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.ihomed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    @Before
    public void anEarlierVisitPickedSofa() {
        // Runs before every test, so each one starts with sofa recorded in the history that
        // TagActivity reads.
        TagSharePrefence.getInstance().putTag(tag("sofa"), 1);
    }

    /** Opens the picker the way the image editor does, with the tags the editor already holds. */
    private static TagActivity open(TagModel... selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagActivity.class);
        intent.putExtra("tag_type", 1);
        // The list is cast to Serializable so putExtra stores it as a single value; returnedNames
        // reads the same selected_tag key back from the result.
        intent.putExtra("selected_tag", (Serializable) new ArrayList<>(Arrays.asList(selected)));
        // setup() runs create, start, resume and visible, so the history views exist before the
        // test queries them.
        return Robolectric.buildActivity(TagActivity.class, intent).setup().get();
    }

    private static TagModel tag(String name) {
        TagModel tag = new TagModel();
        tag.displayName = name;
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static List<String> returnedNames(Activity activity) {
        // The result code is checked first, so a screen that closed without RESULT_OK fails here
        // rather than on a missing result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> names = new ArrayList<>();
        for (TagModel tag : (List<TagModel>) shadowOf(activity).getResultIntent().getSerializableExtra("selected_tag")) {
            names.add(tag.displayName);
        }
        return names;
    }

    private static void tapHistoryTag(TagActivity activity, int index) {
        ViewGroup history = activity.findViewById(R.id.tag_history_container);
        history.getChildAt(index).findViewById(R.id.tag_container).performClick();
    }

    @Test
    public void aHistoryTagIsAddedToTheEditorsTagsAndTheScreenCloses() {
        TagActivity activity = open(tag("lamp"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_layout).getVisibility());

        tapHistoryTag(activity, 0);
        assertTrue(activity.isFinishing());
        // The editor's tag lamp stays first and the tapped history tag sofa is appended after it.
        assertEquals(Arrays.asList("lamp", "sofa"), returnedNames(activity));
    }

    @Test
    public void aTagTheEditorAlreadyHoldsComesBackOnce() {
        TagActivity activity = open(tag("sofa"));
        tapHistoryTag(activity, 0);
        // The editor already held sofa, so tapping it in the history returns a list of one, not
        // sofa twice.
        assertEquals(Arrays.asList("sofa"), returnedNames(activity));
    }

    @Test
    public void clearingTheHistoryHidesItNowAndOnTheNextVisit() {
        TagActivity activity = open();
        activity.findViewById(R.id.clear_tag_history).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.history_layout).getVisibility());

        // A fresh TagActivity instance also hides the row, which shows the clear was stored and
        // not only applied to the current view.
        assertEquals(View.GONE, open().findViewById(R.id.history_layout).getVisibility());
    }
}
