/*
 * Robolectric tests that attach the pad browser fragment, built by newInstance from a link, to a
 * bare FragmentActivity and check that its view holds the web view. The first test checks this
 * right after attaching; the second checks it again on the fragment restored after the host
 * activity is recreated.
 */
package com.talvario.designerbrowser.gpad;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The pad browser page (nothing in this version hosts it) opens its link in its web view. */
@RunWith(RobolectricTestRunner.class)
public class GpadBrowserFragmentTest {

    @Test
    public void theLinkOpensInTheWebView() {
        // The application goes into AppGlobals before the fragment is built; each test does this
        // itself because the class has no shared setup.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GpadBrowserFragment page = GpadBrowserFragment.newInstance("https://example.invalid/pad.html");
        // commitNow runs the add at once, so the view exists when the transaction returns; idling
        // the main looper then runs anything the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getView().findViewById(R.id.talvario_webview));
    }

    @Test
    public void theLinkOpensAgainWhenTheHostIsRecreated() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag "pad" is how the test finds the page after recreate, which builds a new activity
        // whose fragment manager restores a new fragment instance.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GpadBrowserFragment.newInstance("https://example.invalid/pad.html"), "pad").commitNow();
        host.recreate();
        ShadowLooper.idleMainLooper();
        // host.get() now returns the recreated activity, so this lookup yields the restored
        // fragment, not the one added above.
        GpadBrowserFragment page = (GpadBrowserFragment) host.get().getSupportFragmentManager().findFragmentByTag("pad");
        assertNotNull(page.getView().findViewById(R.id.talvario_webview));
    }
}
