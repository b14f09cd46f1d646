/*
 * Shows a common dialog through DesignerDialogUtil and follows where it lands. With a plain
 * Activity open, it starts DialogProxyFragmentActivity, which holds the dialog fragment under the
 * tag pop_dialog. With no activity left, nothing is started. Each test calls ActivityHelper.init
 * on the application before building any activity.
 */
package com.talvario.popresource.commonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerpopresource.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A common dialog asked for over a screen that can't hold one opens in the proxy screen, and its buttons answer. */
@RunWith(RobolectricTestRunner.class)
public class DesignerDialogUtilTest {

    @Test
    public void dialogOverAPlainScreenOpensInTheProxyAndItsConfirmButtonAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityHelper.init(app);
        // The plain screen stays open until the end, so a live activity exists when show is
        // called.
        ActivityController<Activity> plain = Robolectric.buildActivity(Activity.class).setup();
        List<String> heard = new ArrayList<>();

        DesignerDialogUtil.show(new DesignerDialogBuilder().setTitle("Leave the editor?").setDesc("Unsaved changes are lost.")
                .setCancelButton("Stay", (dialog, button) -> heard.add("stay"))
                .setConfirmButton("Leave", (dialog, button) -> heard.add("leave"))
                .build());
        // The proxy is only recorded as started, not created. It is built below from this same
        // intent.
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogProxyFragmentActivity.class.getName(), proxy.getComponent().getClassName());

        ActivityController<DialogProxyFragmentActivity> host = Robolectric.buildActivity(DialogProxyFragmentActivity.class, proxy).setup();
        // Idling runs the fragment transaction that adds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("pop_dialog");
        View view = dialog.requireView();
        assertEquals("Leave the editor?", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // With both a cancel and a confirm button set, btn_one is GONE and the confirm text goes
        // on btn_two_right.
        assertEquals(View.GONE, view.findViewById(R.id.btn_one).getVisibility());
        assertEquals("Leave", ((TextView) view.findViewById(R.id.btn_two_right)).getText().toString());
        view.findViewById(R.id.btn_two_right).performClick();

        // Only the confirm listener ran; the Stay listener was never called.
        assertEquals("[leave]", heard.toString());
        host.pause().stop().destroy();
        plain.pause().stop().destroy();
    }

    @Test
    public void dialogAskedForAfterTheLastScreenClosedOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityHelper.init(app);
        // The only screen is opened and destroyed at once, leaving no live activity when show is
        // called.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        DesignerDialogUtil.show(new DesignerDialogBuilder().setTitle("Leave the editor?")
                .setConfirmButton("Leave", (dialog, button) -> { })
                .build());

        // No proxy is started, so the dialog is dropped.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
