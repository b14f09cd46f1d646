/*
 * Hosts a bare FragmentActivity with an Opener fragment as the target, builds an
 * OptionDialogFragment through its builder, shows it, and inspects its view tree. The first test
 * taps the second option. It expects the opener's onActivityResult to receive the builder's
 * request code and that option's code, and the dialog to be removed. The second test shows a
 * dialog with no options. It expects only the message view, no answer, and the dialog to stay
 * until it is dismissed. Main-looper idles after show and tap let posted fragment transactions
 * finish.
 */
package com.taobao.taopai.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The option dialog shows its message and one row per option; a tap answers the opener with the option's code and closes. */
@RunWith(RobolectricTestRunner.class)
public class OptionDialogFragmentTest {

    /**
     * Public and static so the fragment manager can recreate it through its no-argument
     * constructor. It records the last request and result codes; both start at -1, so an
     * unanswered dialog leaves -1.
     */
    public static class Opener extends Fragment {
        int requestCode = -1;
        int resultCode = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    @Test
    public void aTappedOptionAnswersItsCodeAndCloses() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FragmentActivity activity = host.get();
            Opener opener = new Opener();
            // Added without a container, as a headless fragment, so it exists only to be the
            // dialog's target.
            activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();

            // The builder yields a Fragment, so the cast is needed for showAllowingStateLoss and
            // dismissAllowingStateLoss.
            OptionDialogFragment dialog = (OptionDialogFragment) new OptionDialogFragment.OptionDialogBuilder()
                    .setMessage("Leave the draft?")
                    .addOption2(new OptionDialogFragment.Option("Save", 7, 0))
                    .addOption2(new OptionDialogFragment.Option("Discard", 8, 0))
                    .get(opener, 42);
            // Commits without a saved-state check; the idle below runs the commit, so getView()
            // returns the built tree.
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "options");
            shadowOf(Looper.getMainLooper()).idle();

            ViewGroup root = (ViewGroup) dialog.getView();
            assertEquals("Leave the draft?", ((TextView) root.findViewById(R.id.tv_message)).getText().toString());
            // The message, then the two rows; only the last row hides its divider.
            assertEquals(3, root.getChildCount());
            // Child 0 is the message, so the option rows sit at indices 1 and 2.
            View save = root.getChildAt(1);
            View discard = root.getChildAt(2);
            assertEquals("Discard", ((TextView) discard.findViewById(R.id.tv_option)).getText().toString());
            assertEquals(View.VISIBLE, save.findViewById(R.id.option_line).getVisibility());
            assertEquals(View.GONE, discard.findViewById(R.id.option_line).getVisibility());

            // Discard carries code 8, so the opener should get request code 42 from get(opener,
            // 42) and result code 8.
            discard.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(42, opener.requestCode);
            assertEquals(8, opener.resultCode);
            // isAdded is false once the dialog has removed itself after answering.
            assertFalse(dialog.isAdded());
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aDialogWithNoOptionsShowsOnlyItsMessage() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FragmentActivity activity = host.get();
            Opener opener = new Opener();
            activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
            OptionDialogFragment dialog = (OptionDialogFragment) new OptionDialogFragment.OptionDialogBuilder()
                    .setMessage("Nothing to choose").get(opener, 1);
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "options");
            shadowOf(Looper.getMainLooper()).idle();
            // A single child, the message; no rows are inflated for an empty option list.
            assertEquals(1, ((ViewGroup) dialog.getView()).getChildCount());
            assertTrue(dialog.isAdded());
            // -1 is the Opener's starting value, so no answer was delivered.
            assertEquals(-1, opener.resultCode);
            // Dismissed by hand because no tap closes this dialog.
            dialog.dismissAllowingStateLoss();
        } finally {
            host.pause().stop().destroy();
        }
    }
}
