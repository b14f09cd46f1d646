/*
 * Runs under StartTest.AgreedApplication and checks that a refused authorisation ends in a result
 * dialog on the foreground screen. The request starts the proxy screen, which finishes during
 * setup, as no payment app answers. The main looper then runs for 600 ms, and the screen's
 * fragments are searched for a dialog fragment. Its texts are gathered from the dialog's view
 * tree. After each test, StartTest.newBus is called.
 */
package com.talvario.android.alipayauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** After the program's start, the result of an Alipay authorisation shows its dialog over the screen the user is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class AlipayAuthResultTest {

    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void aRefusedAuthorisationShowsTheFailedDialog() {
        // Screen that should receive the dialog, brought up before the flow starts.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AlipayAuthManager.openAlipayAuth();
        // The start goes out from the application context, so its intent is read from the
        // application's shadow rather than an activity's.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlipayAuthProxyActivity.class.getName(), auth.getComponent().getClassName());
        // the authorisation screen asks the payment app (none here, so it is refused) and closes
        ActivityController<AlipayAuthProxyActivity> proxy = Robolectric.buildActivity(AlipayAuthProxyActivity.class, auth).setup();
        // The proxy screen is finishing once setup returns, and it is then taken down in full.
        assertTrue(proxy.get().isFinishing());
        proxy.pause().stop().destroy();

        // Advances the main looper clock by 600 ms, so posts delayed up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DialogFragment dialog = null;
        // If several dialog fragments exist, the last one in the list is kept.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        assertTrue("the result dialog shows", dialog != null && dialog.getDialog().isShowing());
        List<String> texts = new ArrayList<>();
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        // Both the failure title and the button text must appear; the failure message lists every
        // collected text.
        assertTrue(texts.toString(), texts.contains("Alipay auth failed") && texts.contains("Got it"));
        screen.pause().stop().destroy();
    }

    /**
     * Depth-first walk adding each TextView's text and recursing into ViewGroup children in child
     * order.
     */
    private static void collect(android.view.View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
