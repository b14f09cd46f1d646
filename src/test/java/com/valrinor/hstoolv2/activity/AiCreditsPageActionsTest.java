/*
 * Checks that bridge calls from the AI credits page change that screen. The page is opened through
 * its starter on a plain caller, two WebAppInterface methods are called through the WindVane
 * bridge with JSON arguments, and the title bar views are read back. The controller is destroyed
 * at the end.
 */
package com.valrinor.hstoolv2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.view.View;

import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;

/** The AI credits page's WebAppInterface calls reach the screen's own actions: its title and bar change. */
@RunWith(RobolectricTestRunner.class)
public class AiCreditsPageActionsTest {

    @Test
    public void thePagesTitleAndHeaderCallsChangeTheScreen() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AiCreditsActivity.Companion.startAiCredits(caller, "https://example.invalid/credits.html", done -> Unit.INSTANCE);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<AiCreditsActivity> controller = Robolectric.buildActivity(AiCreditsActivity.class, intent).setup();
        AiCreditsActivity screen = controller.get();

        // One callback context on the screen's WebView serves both calls.
        WVCallBackContext page = new WVCallBackContext(screen.browserWebView);
        // callMethod must return true for each call; after the white theme, the white title bar
        // shows and the dark one is hidden.
        assertTrue(WVJsBridge.getInstance().callMethod(screen.browserWebView, "WebAppInterface", "setHeaderBackgroundColor", "{\"theme\":\"white\"}", page));
        assertTrue(WVJsBridge.getInstance().callMethod(screen.browserWebView, "WebAppInterface", "setCustomPageTitle", "{\"title\":\"My credits\"}", page));
        assertEquals(View.VISIBLE, screen.getBinding().flTitleBarWhite.getVisibility());
        assertEquals(View.GONE, screen.getBinding().flTitleBarDark.getVisibility());
        // The title lands in the white bar's text view, the one the theme made visible.
        assertEquals("My credits", screen.getBinding().tvTitleWhite.getText().toString());
        controller.pause().stop().destroy();
    }
}
