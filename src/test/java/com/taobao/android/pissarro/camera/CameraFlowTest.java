/*
 * Walks the camera path the host opens through the album service. The service starts the camera
 * activity, the shutter starts the preview for a result, and applying in the preview saves the
 * picture and hands its path to the caller's callback. Robolectric launches nothing by itself, so
 * each started activity is read back and built from its intent. A second test checks that backing
 * out of the camera reports a cancel and finishes the screen. The callback logs the first image's
 * path, or "cancel", into heard.
 */
package com.taobao.android.pissarro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.external.Callback;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The host opens the camera through the album service; the picture taken and kept reaches the caller's callback as a file. */
@RunWith(RobolectricTestRunner.class)
public class CameraFlowTest {

    /**
     * Fresh for each test because JUnit creates a new instance for every test method.
     */
    private final List<String> heard = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override
        public void onComplete(List<Image> images) {
            heard.add(images.get(0).getPath());
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    };

    @Test
    public void aPictureTakenAndKeptIsSavedAndHandedToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the service opens the camera, so no permission refusal is in play.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        new WrapperPissarroService(app).openCamera(new Config.Builder().setBizId("test").build(), callback);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        // Runs posted main-looper work so the camera screen's views are ready before the shutter
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View shutter = camera.get().findViewById(R.id.take_picture);
        assertNotNull(shutter);
        shutter.performClick();

        // The shutter starts the preview for a result. The recorded request's intent is reused
        // both to build the preview screen and later to deliver its result to the camera.
        ShadowActivity.IntentForResult preview = shadowOf(camera.get()).getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        CameraPreviewActivity previewScreen = Robolectric.buildActivity(CameraPreviewActivity.class, preview.intent).setup().get();
        previewScreen.findViewById(R.id.apply).performClick();
        // Idles the main looper for up to 5000 ms until the callback has logged the saved file's
        // path.
        MainLooperWait.idleUntil(5000, () -> !heard.isEmpty());

        assertEquals(1, heard.size());
        assertTrue(new File(heard.get(0)).isFile());
        assertTrue(previewScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(previewScreen).getResultCode());

        // The camera screen closes once the preview reports a kept picture.
        shadowOf(camera.get()).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertTrue(camera.get().isFinishing());
    }

    @Test
    public void leavingTheCameraTellsTheCallerItWasCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        new WrapperPissarroService(app).openCamera(new Config.Builder().build(), callback);
        Intent open = shadowOf(app).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        // Back is pressed before any picture is taken, so the only callback expected is a cancel.
        camera.onBackPressed();
        assertEquals("[cancel]", heard.toString());
        assertTrue(camera.isFinishing());
    }
}
