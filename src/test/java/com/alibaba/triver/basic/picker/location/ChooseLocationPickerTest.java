/*
 * Shows the location picker dialog on a plain activity and checks two paths. Pressing confirm with
 * no place selected leaves the dialog showing and reports no result. Pressing the close image
 * dismisses the dialog and reports exactly one onCancel2 call.
 */
package com.alibaba.triver.basic.picker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.api.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChooseLocationPickerTest {

    @Test
    public void closeReportsOneCancelAndConfirmWithoutAPlaceKeepsThePickerOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Single-element arrays let the anonymous listener write values the test reads afterwards,
        // since captured locals must be effectively final.
        final int[] cancels = new int[1];
        final JSONObject[] results = new JSONObject[1];
        ChooseLocationPicker picker = new ChooseLocationPicker(activity);
        picker.setResultListener(new ChooseLocationPicker.OnChooseLocationResultListener() {
            @Override
            public void onResult(JSONObject object) {
                results[0] = object;
            }

            @Override
            public void onCancel2() {
                cancels[0]++;
            }
        });
        picker.show();
        // Posted work is flushed before the latest dialog is looked up, so the shown dialog is the
        // one found.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.choose_location_confirm_button).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, results[0]);

        dialog.findViewById(R.id.choose_location_close_image).performClick();
        // Idling again lets the dismissal and the cancel callback run before the count is checked;
        // a count of exactly 1 also shows that closing does not report the cancel twice.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels[0]);
    }
}
