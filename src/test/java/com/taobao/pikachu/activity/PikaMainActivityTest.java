/*
 * Starts PikaMainActivity under Robolectric and checks that the layer shows its root mask and can
 * be closed in two ways. One is a "close" call to the JS bridge registered as WVTBSNSIneractLayer;
 * the other is the back key, on a layer opened without a link. Each test waits on the main looper
 * until the activity is finishing, then destroys the controller.
 */
package com.taobao.pikachu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PikaMainActivityTest {

    @Test
    public void theLayerOpensFromItsLinkAndItsBridgeClosesIt() throws Exception {
        // The query carries the layer's content type, width, height and gravity. The host sits
        // under the reserved .invalid domain.
        String link = "https://m.example.invalid/pika?it_content_type=h5&it_width=300&it_height=200&it_gravity=bottom";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup runs create, start and resume, so the layer is already showing when the checks
        // begin.
        ActivityController<PikaMainActivity> controller =
                Robolectric.buildActivity(PikaMainActivity.class, intent).setup();
        PikaMainActivity activity = controller.get();
        assertNotNull(activity.findViewById(com.taobao.pikachu.R.id.pika_root_mask));
        assertFalse(activity.isFinishing());

        // the page registers its bridge; a "close" call through that registration ends the layer
        WVUCWebView webView = new WVUCWebView(activity);
        // The assertion requires the bridge to accept a "close" call made from a freshly created
        // WebView with an empty params string.
        assertTrue(WVJsBridge.getInstance().callMethod(webView, "WVTBSNSIneractLayer", "close", "",
                new WVCallBackContext(webView)));
        // The activity can start finishing after callMethod returns, so the check follows a wait
        // of at most 2000 ms.
        MainLooperWait.idleUntil(2000, activity::isFinishing);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void aLayerOpenedWithoutALinkStillClosesOnBack() throws Exception {
        // An empty Intent carries no data Uri, so none of the layer parameters are present.
        ActivityController<PikaMainActivity> controller =
                Robolectric.buildActivity(PikaMainActivity.class, new Intent()).setup();
        PikaMainActivity activity = controller.get();
        assertFalse(activity.isFinishing());

        // onKeyDown is called directly with a back key-down event, in the form the system would
        // deliver it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainLooperWait.idleUntil(2000, activity::isFinishing);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
