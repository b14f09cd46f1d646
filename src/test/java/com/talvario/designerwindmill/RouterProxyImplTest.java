/*
 * Opens a scan link through the router proxy from a plain activity, then uses that activity's
 * shadow to check which screen was started for a result and with what request code.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterProxyImplTest {

    @Test
    public void aMiniAppOpensTheAppsPageForResultFromItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new RouterProxyImpl().openURL(activity, null, "talvario://m.talvario.com/scanCode", null, null);

        // Read from this activity's shadow, so the proxy must start the scanner for a result from
        // the activity it was given.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Android hands this request code back to the activity's onActivityResult when the started
        // screen returns.
        assertEquals(38138, started.requestCode);
        assertEquals("com.allemex.scancode.ScancodeActivity", started.intent.getComponent().getClassName());
    }
}
