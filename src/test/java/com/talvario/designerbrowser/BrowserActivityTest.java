/*
 * Checks how BrowserActivity finds its URL. A VIEW intent with a web link and the hybrid category
 * keeps the activity open with its web view. An intent with no URL finishes the activity during
 * create. The myBrowserUrl extra is used when the intent has no data.
 */
package com.talvario.designerbrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void aWebLinkOpensTheBrowserWithItsWebView() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/page.html"));
        intent.addCategory(TalvarioBrowserContants.CATEGORY_HYBRID_UI);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getBrowserWebView());
        assertNotNull(activity.findViewById(R.id.talvario_webview));
    }

    @Test
    public void noUrlClosesTheBrowserAtOnce() {
        // Only create runs, because the activity is expected to finish there; setup would go on to
        // start and resume it.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUrlExtraIsUsedWhenTheIntentHasNoData() {
        Intent intent = new Intent().putExtra("myBrowserUrl", "https://example.invalid/extra.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The only thing checked here to show the extra was used is that the activity is not
        // finishing.
        assertFalse(activity.isFinishing());
    }
}
