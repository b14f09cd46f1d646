/*
 * Checks that a SharePopOnLineBannerContainer reports itself shown after show(), and still shown
 * after a second show() on the same instance.
 */
package com.taobao.share.core.globalpop.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePopOnLineBannerContainerTest {

    @Test
    public void showingTheBannerAgainPutsItBackOnScreen() {
        SharePopOnLineBannerContainer banner = new SharePopOnLineBannerContainer(RuntimeEnvironment.getApplication());
        banner.setContentWithAction("https://img.example.invalid/a.png", "Ann", null);
        banner.setCancelable(false);
        banner.show();
        // Work posted to the main looper is run before asking whether the banner is up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isBannerShown());
        // A second show on a banner that is already shown must leave it on screen, not toggle it
        // off.
        banner.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isBannerShown());
    }
}
