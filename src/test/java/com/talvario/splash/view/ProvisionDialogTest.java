/*
 * Builds a ProvisionDialog over a plain activity and records in heard which listener fires. It
 * follows the confirmation dialogs that declining opens through ShadowDialog.getLatestDialog. tap
 * clicks a view and then idles the main looper, so whatever the click posts, such as a dismiss or
 * the next dialog, has happened before the next check. The test reads the dialog's fields vAgree,
 * vDisagree and tvDesc directly.
 */
package com.talvario.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.talvario.appinfo.AppGlobals;
import com.taobao.ihomed.ihomed_framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The provision dialog: agreeing goes straight to its listener; declining takes two
 * confirmations before the decline listener hears of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProvisionDialogTest {

    /**
     * Looks the view up inside the given dialog, because each confirmation dialog has its own
     * btn_sure and btn_cancel.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void decliningTakesTwoConfirmations() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AppGlobals.setApplication(activity.getApplication());
        List<String> heard = new ArrayList<>();
        // Created over the activity, with AppGlobals already set from that activity's application.
        ProvisionDialog dialog = new ProvisionDialog(activity);
        dialog.setOnClickAgreeListener(v -> heard.add("agree"));
        dialog.setOnClickDisagreeListener(v -> heard.add("disagree"));
        dialog.show();

        // Agreeing answers at once, with no confirmation dialog.
        dialog.vAgree.performClick();
        assertEquals(1, heard.size());

        dialog.vDisagree.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // Declining opens a new dialog on top instead of calling the decline listener.
        assertTrue(first != dialog && first.isShowing());
        // "查看协议" only goes back to the provision.
        tap(first, R.id.btn_sure);
        // btn_sure closes the first confirmation, and nothing is added to heard.
        assertFalse(first.isShowing());

        dialog.vDisagree.performClick();
        // btn_cancel on the first confirmation leads on to a second one instead of declining.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        // heard still holds only the earlier agree, since one confirmation isn't enough.
        assertEquals("[agree]", heard.toString());
        tap(second, R.id.btn_cancel);
        // Cancelling the second confirmation is what finally reaches the decline listener.
        assertEquals("[agree, disagree]", heard.toString());
        // The provision's description is still visible after the decline.
        assertEquals(View.VISIBLE, dialog.tvDesc.getVisibility());
        // Both dialogs are dismissed before the activity is destroyed.
        dialog.dismiss();
        second.dismiss();
        controller.pause().stop().destroy();
    }
}
