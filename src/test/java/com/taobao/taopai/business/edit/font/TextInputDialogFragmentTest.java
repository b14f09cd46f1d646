/*
 * Each test starts a FragmentActivity and adds an Opener fragment to it. It then shows the dialog
 * made by the Builder with the Opener as its target, and idles the main looper so the dialog's
 * view exists. The colour test clicks the item views of the first and last picker rows and follows
 * which one is selected. The typeface test types text, confirms, and reads the Intent the dialog
 * delivered to the Opener through the dialog's static getters. Each host is paused, stopped and
 * destroyed in finally, so a failed assertion still tears it down.
 */
package com.taobao.taopai.business.edit.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The text input dialog marks one colour at a time and answers its opener with the text, colour and typeface. */
@RunWith(RobolectricTestRunner.class)
public class TextInputDialogFragmentTest {

    /**
     * Target fragment that keeps the last result code and Intent given to onActivityResult for the
     * test to read. It is public and static because the fragment framework must be able to create
     * it again by class.
     */
    public static class Opener extends Fragment {
        int resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The opener is committed with commitNow, so it belongs to the activity's fragment manager
     * before it becomes the dialog's target.
     */
    private static TextInputDialogFragment open(FragmentActivity activity, Opener opener, int typeface) {
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        TextInputDialogFragment dialog = new TextInputDialogFragment.Builder()
                .setTypeface(typeface)
                .get(null, -1);
        // Request code 9 is handed back to onActivityResult, but the Opener does not read it.
        dialog.setTargetFragment(opener, 9);
        dialog.show(activity.getSupportFragmentManager(), "text-input");
        // show() commits its transaction asynchronously, so the looper is idled before getView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pickingAnotherColourMovesTheMarkToIt() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            TextInputDialogFragment dialog = open(host.get(), new Opener(), -1);
            ViewGroup picker = dialog.getView().findViewById(R.id.color_picker);
            // Each child of the picker is a group whose child at index 1 takes the click and holds
            // the selected state.
            View first = ((ViewGroup) picker.getChildAt(0)).getChildAt(1);
            View last = ((ViewGroup) picker.getChildAt(picker.getChildCount() - 1)).getChildAt(1);
            // With no colour given, the first colour starts selected.
            assertTrue(first.isSelected());
            // tapping the marked colour again keeps its mark
            first.performClick();
            assertTrue(first.isSelected());

            last.performClick();
            assertFalse(first.isSelected());
            assertTrue(last.isSelected());

            // Clicking back to the first colour shows the mark can return, not only move forward.
            first.performClick();
            assertTrue(first.isSelected());
            assertFalse(last.isSelected());
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aMonospaceTypefaceFromTheBuilderComesBackWithTheText() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            Opener opener = new Opener();
            // Typeface -2 goes into the Builder and is expected back unchanged in the result
            // Intent.
            TextInputDialogFragment dialog = open(host.get(), opener, -2);
            View root = dialog.getView();
            // -2 selects the monospace button and leaves the default one unselected.
            assertTrue(root.findViewById(R.id.btn_edit_font_monospace).isSelected());
            assertFalse(root.findViewById(R.id.btn_edit_font_default).isSelected());

            ((EditText) root.findViewById(R.id.et_font_input)).setText("hello");
            root.findViewById(R.id.tv_font_input_confirm).performClick();
            // Idles again so anything the confirm click posts runs before the opener's fields are
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            // The result code is DialogInterface.BUTTON_POSITIVE, which is -1.
            assertEquals(DialogInterface.BUTTON_POSITIVE, opener.resultCode);
            assertEquals("hello", TextInputDialogFragment.getText(opener.data));
            assertEquals(-2, TextInputDialogFragment.getTypeface(opener.data));
        } finally {
            host.pause().stop().destroy();
        }
    }
}
