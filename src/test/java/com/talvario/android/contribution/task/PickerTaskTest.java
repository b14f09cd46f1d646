/*
 * Drives PickerTask through the shared event center. startPicker creates the task with a callback
 * that stores its result or error code, then starts picking under a material limit. The tests then
 * call the pick and crop listeners the task registered, as the picker and crop screens would. A
 * successful pass turns each crop output into a contribution image, and calling only onPickStarted
 * is expected to report PICKER_CANCEL and finish the picker. tearDown clears both listeners,
 * because the event center is shared across tests.
 */
package com.talvario.android.contribution.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionMaterialLimit;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.crop.ImageCropActivity;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picker step of the multi-image flow: picked images go to the crop screen, its crops come back as contribution images. */
@RunWith(RobolectricTestRunner.class)
public class PickerTaskTest {

    /**
     * Both are written only by the task callback, so each stays null unless the task reports that
     * outcome. A fresh test instance starts both at null.
     */
    private List<ContributionImage> result;
    private String errorCode;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Both listeners live on the shared event center. Clearing them keeps a task from one test
        // from receiving the next test's events.
        ContributionEventCenter.getInstance().setPickEventListener(null);
        ContributionEventCenter.getInstance().setCropEventListener(null);
    }

    private static ImageModel image(String path, int width, int height) {
        ImageModel model = new ImageModel();
        model.path = path;
        model.width = width;
        model.height = height;
        return model;
    }

    private PickerTask startPicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PickerTask task = new PickerTask(host, new PureTask.ITaskCallback<List<ContributionImage>>() {
            @Override
            public void onSuccess(List<ContributionImage> data) {
                result = data;
            }

            @Override
            public void onError(String code, String error) {
                errorCode = code;
            }
        });
        // A minimum of 300 by 300 and ratios 1:1 and 4:3. The crop intent below should carry both
        // ratios and the 300 minimum width.
        ContributionMaterialLimit limit = new ContributionMaterialLimit();
        limit.minWidth = new BigDecimal(300);
        limit.minHeight = new BigDecimal(300);
        limit.ratioAllow = Arrays.asList("1:1", "4:3");
        task.startPicker(limit);
        return task;
    }

    @Test
    public void pickedImagesAreCroppedIntoContributionImages() {
        PickerTask task = startPicker();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageModel> picked = new ArrayList<>();
        picked.add(image("/sdcard/DCIM/a.jpg", 1600, 1200));
        // Calling the registered pick listener plays the picker screen's part. The task answers by
        // starting the crop screen from the picker activity it is given.
        ContributionEventCenter.getInstance().getPickEventListener().onImagesPicked(picker, picked);

        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // Two entries, one for each allowed ratio, and a minimum width of 300 taken from the
        // limit.
        assertEquals(2, crop.getParcelableArrayListExtra("image_crop_aspectration_list").size());
        assertEquals(300, crop.getIntExtra("image_crop_min_width", 0));

        Activity cropScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCropOutputModel output = new ImageCropOutputModel();
        // The output pairs the picked 1600 by 1200 original with a 1200 by 1200 crop. The result's
        // width of 1200 comes from the crop, and its originImage path comes from the original.
        output.orignalImage = picked.get(0);
        output.cropImage = image("/data/crop/a.jpg", 1200, 1200);
        ContributionEventCenter.getInstance().getCropEventListener()
                .onCropFinished(cropScreen, new ArrayList<>(Arrays.asList(output)));

        assertEquals(1, result.size());
        assertEquals("TopicalSceneV4", result.get(0).type);
        assertEquals(1200, result.get(0).width);
        assertEquals("/sdcard/DCIM/a.jpg", result.get(0).originImage.path);
        // closeActivities is expected to finish both screens the task was handed through the
        // listeners, the picker and the crop screen.
        task.closeActivities();
        assertTrue(picker.isFinishing());
        assertTrue(cropScreen.isFinishing());
    }

    @Test
    public void cancellingThePickerReportsPickerCancel() {
        startPicker();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Only onPickStarted is called on this new picker. The task is expected to report
        // PICKER_CANCEL through onError, leave onSuccess uncalled and finish the picker.
        ContributionEventCenter.getInstance().getPickEventListener().onPickStarted(picker);

        assertEquals("PICKER_CANCEL", errorCode);
        assertNull(result);
        assertTrue(picker.isFinishing());
    }
}
