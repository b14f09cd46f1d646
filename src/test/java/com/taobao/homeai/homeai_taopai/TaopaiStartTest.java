/*
 * Starts the program under StartTest.AgreedApplication and checks that startup wired up the video
 * editor. Its Weex module must be registered, and the camera button on the video picker must start
 * the record activity with from_pick_page set to true. The picker is opened through its web link,
 * and StartTest.newBus runs after each test.
 */
package com.taobao.homeai.homeai_taopai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.TPRecordVideoActivity;
import com.taobao.taopai.business.record.videopicker.VideoPickerActivity;
import com.taobao.weex.WXSDKEngine;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The program's start sets the video editor's adapters, so an editor page's next call opens the next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class TaopaiStartTest {

    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void afterTheStartTheVideoPickersCameraButtonOpensTheRecordScreen() {
        assertNotNull("the start registers the editor's Weex module", WXSDKEngine.getModule("taopaiModule"));
        // The picker receives a VIEW intent for its web address, restricted to the app's own
        // package, rather than a bare intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.m.taobao.com/taopai/select.html"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<VideoPickerActivity> picker = Robolectric.buildActivity(VideoPickerActivity.class, link).setup();
        try {
            picker.get().findViewById(R.id.img_picker_camera).performClick();

            // Robolectric records started activities instead of launching them, and
            // getNextStartedActivity returns the oldest one not yet read.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the record page opens", started);
            assertEquals(TPRecordVideoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(true, started.getBooleanExtra("from_pick_page", false));
        } finally {
            // The finally block closes the picker even when an assertion fails.
            picker.pause().stop().destroy();
        }
    }
}
