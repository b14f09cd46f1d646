/*
 * Covers the photo pick flow. PickerTask.startPicker turns a ContributionMaterialLimit into
 * PickParams and starts ImagePickActivity through the application. That screen's next button then
 * starts ImageCropActivity with the limit's minimums. The preview screen, PickGallleryActivity,
 * reads the folder's photos from the SharedMemory singleton and the selection and index from its
 * intent, and returns the selection as its result. setUp grants storage and camera permissions,
 * and tearDown clears the pick and crop listeners held by ContributionEventCenter.
 */
package com.talvario.designercontributionbase.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionMaterialLimit;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.task.PickerTask;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.common.SharedMemory;
import com.talvario.designercontributionbase.crop.ImageCropActivity;
import com.talvario.designercontributionbase.pick.image.ImagePickActivity;
import com.talvario.designercontributionbase.preview.PickGallleryActivity;
import com.taobao.android.mediapick.media.ImageMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contribution picker's photo pick screen, opened by its talvario://m.talvario.com/photopick link, and its preview. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

    @Before
    public void setUp() {
        // Registers the Robolectric application with AppGlobals before any screen is opened.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Granting these on the application's shadow lets the screens see both permissions as
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Both listeners sit on a singleton and would otherwise carry into the next test.
        ContributionEventCenter.getInstance().setPickEventListener(null);
        ContributionEventCenter.getInstance().setCropEventListener(null);
    }

    /**
     * Builds an ImageMedia carrying only a path and a pixel size.
     */
    private static ImageMedia photo(String path, int width, int height) {
        ImageMedia media = new ImageMedia();
        media.path = path;
        media.width = width;
        media.height = height;
        return media;
    }

    @Test
    public void thePickerTaskOpensThePickScreenWhoseNextSendsTheSelectionToTheCrop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are empty because the test follows the started screens, not the task's
        // result.
        PickerTask task = new PickerTask(host, new PureTask.ITaskCallback<List<ContributionImage>>() {
            @Override
            public void onSuccess(List<ContributionImage> data) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ContributionMaterialLimit limit = new ContributionMaterialLimit();
        // BigDecimal minimums from the limit arrive as the int 300, first in PickParams and later
        // in the crop intent.
        limit.minWidth = new BigDecimal(300);
        limit.minHeight = new BigDecimal(300);
        limit.ratioAllow = Arrays.asList("1:1", "4:3");
        task.startPicker(limit);

        // The task starts the picker from the application, so the intent is read from the
        // application's shadow rather than the host's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), open.getComponent().getClassName());
        PickParams params = (PickParams) open.getSerializableExtra(PhotoPicker.TAG_PICKPARAMS);
        assertEquals(300, params.minWidth);

        // Builds the picker from that intent so it sees the same PickParams.
        ActivityController<ImagePickActivity> controller = Robolectric.buildActivity(ImagePickActivity.class, open).setup();
        ImagePickActivity picker = controller.get();
        assertTrue(picker.findViewById(R.id.rv_media_list) != null);
        // Nothing picked yet: next is off.
        assertEquals(false, picker.findViewById(R.id.next).isEnabled());

        // The preview hands back its selection (request 2), then next delivers it.
        Intent back = new Intent();
        back.putExtra("ugcgallery_selected_photos", new ArrayList<>(Arrays.asList(photo("/sdcard/DCIM/a.jpg", 1600, 1200))));
        // Delivers request code 2 and result code 1101, with the selection list under the
        // preview's selected-photos key. The picker takes that list as its selection, which
        // enables next.
        shadowOf(picker).callOnActivityResult(2, 1101, back);
        assertTrue(picker.findViewById(R.id.next).isEnabled());
        picker.findViewById(R.id.next).performClick();

        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The 300 minimum from the limit survives both hops, task to picker and picker to crop.
        assertEquals(300, crop.getIntExtra("image_crop_min_width", 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void thePreviewShowsTheFolderPhotosAndReturnsTheSelection() {
        ImageMedia first = photo("/sdcard/DCIM/a.jpg", 1600, 1200);
        ImageMedia second = photo("/sdcard/DCIM/b.jpg", 800, 800);
        // The preview takes the whole folder from SharedMemory under this key, not from the
        // intent. The intent carries only the selection, the start index and the params.
        SharedMemory.getInstance().put("ugcgallery_total_photos", new ArrayList<>(Arrays.asList(first, second)));
        PickParams params = new PickParams();
        params.mMaxPickCount = 9;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickGallleryActivity.class);
        intent.putExtra("ugcgallery_selected_photos", new ArrayList<>(Arrays.asList(second)));
        intent.putExtra("ugcgallery_current_index", 1);
        intent.putExtra("gallery_pickparams", params);

        ActivityController<PickGallleryActivity> controller = Robolectric.buildActivity(PickGallleryActivity.class, intent).setup();
        PickGallleryActivity preview = controller.get();
        ViewPager pager = preview.findViewById(R.id.vp_grallery);
        assertEquals(2, pager.getAdapter().getCount());
        // One page per photo in the folder, opened at index 1, the second photo.
        assertEquals(1, pager.getCurrentItem());

        // Closing finishes the preview with a result holding the selection unchanged, here just
        // the second photo.
        preview.findViewById(R.id.iv_close).performClick();
        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        List<?> selected = (List<?>) result.getSerializableExtra("ugcgallery_selected_photos");
        assertEquals(Arrays.asList(second), selected);
        controller.pause().stop().destroy();
    }
}
