/*
 * Shows the share confirm dialog twice in one host activity and clicks a different choice each
 * time. Each listener call is recorded in a shared buffer, so the final check sees both which
 * calls happened and their order.
 */
package com.talvario.designerwork.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.talvario.designerwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The work-share confirm dialog (nothing in this version shows it): its two choices reach the listener and close it. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkSahreConfirmDialogFragmentTest {

    /**
     * Each listener call appends its token, so two clicks in order give "confirm;cancel;".
     */
    private final StringBuilder answers = new StringBuilder();

    /**
     * showConfirmDialog adds the fragment, and idling the main looper runs that commit so the
     * lookup by "shareConfirm" finds it. If nothing was added under that tag, the result is null
     * and the caller's getView throws.
     */
    private MyWorkSahreConfirmDialogFragment show(FragmentActivity host) {
        MyWorkSahreConfirmDialogFragment.showConfirmDialog(host, new MyWorkSahreConfirmDialogFragment.WorkShareConfrimListener() {
            @Override
            public void onConfirm() {
                answers.append("confirm;");
            }

            @Override
            public void onCancel() {
                answers.append("cancel;");
            }
        });
        ShadowLooper.idleMainLooper();
        return (MyWorkSahreConfirmDialogFragment) host.getSupportFragmentManager().findFragmentByTag("shareConfirm");
    }

    @Test
    public void authConfirmsAndShareCancelsAndEachCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The auth choice goes to onConfirm, which appends "confirm;".
        show(host).getView().findViewById(R.id.tv_auth).performClick();
        ShadowLooper.idleMainLooper();
        // The click must dismiss the dialog; idling runs the removal before the lookup.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("shareConfirm"));
        // The share choice goes to onCancel, which appends "cancel;" after the earlier token.
        show(host).getView().findViewById(R.id.tv_share_work).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("confirm;cancel;", answers.toString());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("shareConfirm"));
    }
}
