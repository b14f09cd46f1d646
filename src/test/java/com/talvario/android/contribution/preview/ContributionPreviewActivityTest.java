/*
 * Starts a sample preview through the previewer, builds the preview activity from the captured
 * intent and checks that its web view loads the preview page for the sample id. While the screen
 * is open, a share-menu call through the JS bridge is expected to be refused with a toast. After
 * destroy, the share module must again resolve to the standard share bridge, so the preview's
 * override lasts only as long as the screen.
 */
package com.talvario.android.contribution.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.talvario.android.contribution.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.TalvarioWebview;
import com.ut.share.business.StartShareMenuJsBrige;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A published sample's preview (from the my-contributions list) shows the sample's preview page;
 * while it is open the page's share calls are refused with a notice, and closing it gives the
 * share bridge back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributionPreviewActivityTest {

    @Test
    public void theSamplePreviewShowsItsPageAndRefusesSharingUntilClosed() {
        // AppGlobals must hold the application before the previewer or the preview's web view is
        // used.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContributionPreviewer.startSamplePreview(host, "s-9");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ContributionPreviewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ContributionPreviewActivity> controller =
                Robolectric.buildActivity(ContributionPreviewActivity.class, intent).setup();
        TalvarioWebview page = controller.get().findViewById(R.id.webView);
        // Only the path and the sampleId query are fixed here, so the URL is checked by suffix.
        // The full URL is the failure message.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/app/flabfe/ihome-content/preview.html?sampleId=s-9"));

        // A false return means the bridge did not take the call. The refusal also shows as the
        // latest toast, which the next line reads.
        boolean taken = WVJsBridge.getInstance().callMethod(page, "TBSharedModule", "showSharedMenu", "{}",
                new WVCallBackContext(page));
        assertFalse(taken);
        assertEquals("对不起，预览页暂不支持该操作", ShadowToast.getTextOfLatestToast());

        // Destroying the screen is the step that gives the share module back, so the plugin lookup
        // after it must find the standard share bridge class.
        controller.pause().stop().destroy();
        assertTrue(WVPluginManager.getPlugin("TBSharedModule", RuntimeEnvironment.getApplication(), null)
                instanceof StartShareMenuJsBrige);
    }
}
