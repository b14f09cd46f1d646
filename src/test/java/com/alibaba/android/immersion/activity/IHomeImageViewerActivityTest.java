/*
 * Drives the image viewer end to end under Robolectric: a page's openImmersion bridge call with a
 * JSON media payload queues a start intent, and that intent is then used to build and run the
 * viewer activity. Each test opens the viewer through openFromAPage and then checks one thing: the
 * picture the pager shows, the message a channel listener gets once the viewer stops, or the
 * result set when the current post is deleted. Each test ends by driving the activity to destroy.
 */
package com.alibaba.android.immersion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.WVWebView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tb.ChannelMessenger;

@RunWith(RobolectricTestRunner.class)
public class IHomeImageViewerActivityTest {

    /**
     * Two images, the first with one tag at relative position 0.5, 0.25. The config asks for
     * picture index 1 and instance id i1, and the tests below expect both back.
     */
    private static final String MEDIA = "{\"mediaList\":["
            + "{\"url\":\"https://example.invalid/a.jpg\",\"type\":\"image\",\"ext\":{\"k\":\"v\"},"
            + "\"tags\":[{\"id\":\"t1\",\"name\":\"Sofa\",\"posX\":\"0.5\",\"posY\":\"0.25\",\"orientation\":\"left\"}]},"
            + "{\"url\":\"https://example.invalid/b.jpg\",\"type\":\"image\",\"ext\":{}}],"
            + "\"naviTitle\":\"Living room\",\"bizType\":\"tagpics\","
            + "\"config\":{\"currentIndex\":1,\"instanceId\":\"i1\",\"filterTags\":\"all\"}}";

    /** Opens the viewer the way a page does: the immersion bridge's openImmersion call and the link it navigates to. */
    private ActivityController<IHomeImageViewerActivity> openFromAPage() {
        Application app = RuntimeEnvironment.getApplication();
        WVWebView page = new WVWebView(app);
        assertTrue(WVJsBridge.getInstance().callMethod(page, "WVImmersionPlugin", "openImmersion", MEDIA,
                new WVCallBackContext(page)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IHomeImageViewerActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent carries the payload into the activity, and setup runs create, start
        // and resume in turn.
        ActivityController<IHomeImageViewerActivity> controller =
                Robolectric.buildActivity(IHomeImageViewerActivity.class, started).setup();
        // Runs any work posted to the main looper during setup before the tests read a view.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void aPagesOpenImmersionCallOpensTheViewerOnTheGivenPicture() {
        ActivityController<IHomeImageViewerActivity> controller = openFromAPage();
        ViewPager pager = controller.get().findViewById(R.id.rate_pic_pager_inner);
        assertTrue(pager.getAdapter().getCount() >= 2);
        // Index 1 comes from config.currentIndex, not from the first picture.
        assertEquals(1, pager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingTheViewerTellsTheOpeningPagesChannelWhichPictureWasShown() {
        final JSONObject[] received = new JSONObject[1];
        // The listener is registered before the viewer opens, on a channel whose name ends in the
        // payload's bizType, tagpics. The one-slot array lets the lambda keep the message.
        new ChannelMessenger(RuntimeEnvironment.getApplication(), "photo_browser_tagpics", message -> received[0] = message);
        ActivityController<IHomeImageViewerActivity> controller = openFromAPage();

        // The report is expected once the viewer is paused and stopped, and idling lets a posted
        // delivery reach the listener before the checks.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertNotNull(received[0]);
        assertEquals("i1", received[0].getString("instanceId"));
        assertEquals(1, received[0].getJSONObject("message").getIntValue("photoIndex"));
        controller.destroy();
    }

    @Test
    public void deletingTheOnlyPostClosesTheViewerWithItsResult() {
        ActivityController<IHomeImageViewerActivity> controller = openFromAPage();
        IHomeImageViewerActivity activity = controller.get();

        activity.deleteCurrentPost();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A default of -1 keeps a missing extra from passing as index 0.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("currentImageIndex", -1));
        controller.pause().stop().destroy();
    }
}
