/*
 * Checks the photo picker opened from a tmall link, with a media store of one picture and a camera
 * app faked for it. The first grid cell, the camera, must start the publish screen, and choosing
 * the picture and then Next must start image edit. The page-flow controller from
 * TPControllerManager is looked up through an activity and outlives it. It is therefore destroyed
 * before the test as well as in newProcess, which also resets the bus.
 */
package com.taobao.android.publisher.photopick;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;
import com.talvario.test.StartedScreens;
import com.taobao.android.publisher.imageEdit.TMFlippedImageEditActivity;
import com.taobao.homeai.UserHeadBusinessTest;
import com.taobao.homeai.UserHeadBusinessTest.OnePictureMediaStore;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.module.upload.IHomePublishActivity;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The topic picker of the program's start: its camera cell opens the publish screen, and Next goes on to image edit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class PhotoPickerFlowTest {

    /**
     * Set by the test before newProcess runs; picker.get() still returns the destroyed activity,
     * which newProcess uses to find the page flow.
     */
    private ActivityController<TMImlabPhotoPickerNewActivity> picker;

    @After
    public void newProcess() {
        picker.pause().stop().destroy();
        // The page flow is looked up through this picker's activity after it is destroyed, so no
        // flow is left for the next test.
        TPControllerManager.getInstance(picker.get()).destroySelf();
        StartTest.newBus();
    }

    @Test
    public void theCameraCellOpensThePublishScreenAndNextGoesToImageEdit() throws Exception {
        // a new process: no page flow of an earlier test's picker is left
        TPControllerManager.getInstance(Robolectric.buildActivity(Activity.class).get()).destroySelf();
        // With one picture in the store, the grid holds the camera cell at 0 and that picture at
        // 1.
        OnePictureMediaStore.install();
        // the device has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering this resolve info makes a lookup for an image-capture intent find one camera
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Intent link = ScreenLinks.follow(TMImlabPhotoPickerNewActivity.class, "tmall://page.tm/photoPickerNew?scene=iHomeImage&bizScene=iHomeImage");
        picker = Robolectric.buildActivity(TMImlabPhotoPickerNewActivity.class, link).setup();
        // the first cell is the camera
        UserHeadBusinessTest.pickerCell(picker.get(), 0).performClick();
        // The camera cell must start the publish screen, not a camera activity.
        assertNotNull("the camera cell opens the publish screen", StartedScreens.next(IHomePublishActivity.class));

        // Selecting the picture at cell 1 gives Next something to carry on to image edit.
        UserHeadBusinessTest.pickerCell(picker.get(), 1).performClick();
        picker.get().findViewById(R.id.action_next).performClick();
        Intent[] edit = new Intent[1];
        // Image edit starts only after further work, so the looper is pumped for up to 5000 ms;
        // the one-element array lets the lambda keep the intent it found for the assertion.
        MainLooperWait.idleUntil(5000, () -> (edit[0] = StartedScreens.next(TMFlippedImageEditActivity.class)) != null);
        assertNotNull("Next goes on to image edit", edit[0]);
    }
}
