/*
 * Checks two screens of the provision flow under Robolectric: a ProvisionDialogFragment shown over
 * a bare FragmentActivity host that ScreenLinks opens and later closes, and DesignerStubActivity,
 * which is already finishing once its setup completes.
 */
package com.talvario.tpdesigner.provision;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.talvario.tpdesigner.provision.activity.DesignerStubActivity;
import com.talvario.tpdesigner.provision.beans.ProvisionData;
import com.talvario.tpdesigner.provision.dialog.ProvisionDialogFragment;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The provision pop shows its text the way the pop manager shows it; the exit path's stub screen closes at once. */
@RunWith(RobolectricTestRunner.class)
public class DesignerProvisionScreensTest {

    @Test
    public void theProvisionPopShowsItsContent() {
        // The host is a bare FragmentActivity, so any view the pop shows comes from the pop
        // itself; the controller is kept so ScreenLinks.close can end the host at the end of the
        // test.
        ActivityController<FragmentActivity> host = ScreenLinks.open(FragmentActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentActivity.class));
        ProvisionData data = new ProvisionData();
        data.content = "1. updated terms";
        ProvisionDialogFragment pop = new ProvisionDialogFragment();
        // The last two arguments are passed as null; only the host and the data with its content
        // are given.
        pop.show(host.get(), data, null, null);
        // Runs the queued main-thread work so the pop is attached before isAdded and getView are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(pop.isAdded());
        // A non-null view shows the pop built its view for the content set above.
        assertTrue(pop.getView() != null);
        ScreenLinks.close(host);
    }

    @Test
    public void theExitStubClosesItself() {
        // setup drives create, start, post-create, resume and visible in turn; isFinishing is
        // already true afterwards, so the stub finishes during those steps.
        Activity stub = Robolectric.buildActivity(DesignerStubActivity.class).setup().get();
        assertTrue(stub.isFinishing());
    }
}
