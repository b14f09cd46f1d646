/*
 * Inflates the contribution layouts under an AppCompat light theme and checks that the generated
 * bindings find their views. It then shows the refusal-reason dialog and closes it from its close
 * icon. No activity is built, because a themed application context is enough for both the
 * inflation and the dialog.
 */
package com.talvario.android.contribution.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.mine.widget.MyContributionRefuseReasonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The contribution layouts carry the views their bindings look up; the refusal reason shows. */
@RunWith(RobolectricTestRunner.class)
public class ContributionLayoutsTest {

    /**
     * The plain application context has no AppCompat theme, and AppCompat views in these layouts
     * need one, so every inflation here goes through this wrapper.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    @Test
    public void entranceAndFilterLayoutsBind() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ActivityContributionEntranceBinding entrance = ActivityContributionEntranceBinding.inflate(inflater);
        assertNotNull(entrance.copyLink);
        assertNotNull(entrance.hotActivitys);
        // The filter pop's binding has bind alone: the pop inflates the layout itself.
        View pop = inflater.inflate(R.layout.layout_my_contribution_filter_pop, null, false);
        // A generated bind throws when a view it requires is missing, so getting a non-null root
        // shows that the layout holds all of them.
        assertNotNull(LayoutMyContributionFilterPopBinding.bind(pop).getRoot());
    }

    @Test
    public void refuseReasonDialogShowsTheReasonAndClosesFromItsIcon() {
        // The reason holds a newline, so the exact-text check below shows that the dialog displays
        // the string as given, line break included.
        MyContributionRefuseReasonDialog dialog = new MyContributionRefuseReasonDialog(context, "blurry\nno room");
        dialog.show();
        // Idling the main looper runs anything the show call posted before the dialog's views are
        // read.
        ShadowLooper.idleMainLooper();
        TextView reason = dialog.findViewById(R.id.tvMyContributionRefuseReason);
        assertEquals("blurry\nno room", reason.getText().toString());
        assertTrue(dialog.isShowing());
        // The close icon must dismiss at once, because isShowing is checked next without idling
        // the looper again.
        dialog.findViewById(R.id.ivMyContributionRefuseReasonClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
