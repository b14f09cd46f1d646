/*
 * Checks under Robolectric that a recorded liveness video reaches the upload folder. The test
 * points the uploader at a fresh temporary directory through a system property and starts a
 * liveness flow with one bio step. It then reports a recorded video through the auth callback and
 * runs the started service by hand until the service stops itself. The property is cleared after
 * each test, so later tests do not inherit the directory.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.scanface.beans.GlobalParams;
import com.alibaba.security.rp.service.UploadVideoService;
import com.brinoro.export.UploaderGlobal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LivenessVideoUploadTest {

    @After
    public void clearUploadFolder() {
        System.clearProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY);
    }

    @Test
    public void aRecordedVideoIsUploadedByTheManifestsServiceWhichThenStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each run gets its own empty directory, so the final counts of one subfolder holding one
        // file are exact.
        File uploads = Files.createTempDirectory("uploads").toFile();
        System.setProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY, uploads.getPath());
        File video = new File(app.getCacheDir(), "face.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Three bytes are enough because the test checks only that a file arrives, not its
            // content.
            out.write(new byte[]{1, 2, 3});
        }
        GlobalParams params = new GlobalParams();
        params.verifyToken = "token";
        LivenessFlow flow = new LivenessFlow();
        flow.start(app, new JSONObject("{\"bioSteps\":[1]}"), params, new LivenessFlowTest.Outcome());
        // Idling the main looper runs any work the flow posted during start before the video is
        // reported.
        shadowOf(Looper.getMainLooper()).idle();

        new LivenessAuthCallback(flow).onRecordVideo(new AuthContext(app), video.getPath(), true);

        Intent started = shadowOf(app).getNextStartedService();
        // Resolving the intent shows the service is declared in the merged manifest, not only that
        // an intent was built.
        assertNotNull(app.getPackageManager().resolveService(started, 0));
        assertEquals(UploadVideoService.class.getName(), started.getComponent().getClassName());
        UploadVideoService service = Robolectric.buildService(UploadVideoService.class, started).create().get();
        // The service controller's create() only runs onCreate, so the start intent is delivered
        // by calling onStartCommand directly with start id 1.
        service.onStartCommand(started, 0, 1);
        // Polls up to 100 times at 20 ms, about two seconds, and idles the main looper each round
        // so work posted back to it can run and stop the service.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        File[] kinds = uploads.listFiles();
        // The upload folder must hold exactly one subfolder, which in turn holds exactly one
        // uploaded file.
        assertEquals(1, kinds.length);
        assertEquals(1, kinds[0].listFiles().length);
    }
}
