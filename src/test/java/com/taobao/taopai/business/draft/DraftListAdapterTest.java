/*
 * Shows two drafts through DraftListAdapter in a real RecyclerView, taps the first draft's delete
 * button twice, and expects a single removal. A plain Activity hosts the list, and the
 * DraftManager made on it is closed in finally along with the activity.
 */
package com.taobao.taopai.business.draft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The draft list removes a draft when its delete button is tapped. */
@RunWith(RobolectricTestRunner.class)
public class DraftListAdapterTest {

    @Test
    public void aSecondTapOnTheDeleteOfADraftAlreadyRemovedDoesNothing() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        DraftManager manager = new DraftManager(host.get());
        try {
            RecyclerView list = new RecyclerView(host.get());
            list.setLayoutManager(new LinearLayoutManager(host.get()));
            // The item listener does nothing; only the delete path is under test.
            DraftListAdapter adapter = new DraftListAdapter(host.get(), manager, (m, info, data) -> { });
            list.setAdapter(adapter);
            ArrayList<DraftDisplayInfo> drafts = new ArrayList<>();
            for (String key : new String[] {"first", "second"}) {
                DraftDisplayInfo draft = new DraftDisplayInfo();
                draft.draftKey = key;
                draft.coverPath = "/drafts/" + key + ".jpg";
                drafts.add(draft);
            }
            adapter.setData(drafts);
            // View holders exist only once the list is attached and laid out, and idling the main
            // looper lets that layout pass run.
            host.get().setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();

            // The delete view of position 0 is looked up once and kept, so the second tap lands on
            // the same row that was already removed.
            View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_draft_delete);
            delete.performClick();
            // The second tap must not remove the draft that has since moved up to position 0.
            delete.performClick();

            // Only "first" is gone; "second" stays.
            assertEquals(1, adapter.getItemCount());
        } finally {
            manager.close();
            host.pause().stop().destroy();
        }
    }
}
