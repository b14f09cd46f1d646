/*
 * Robolectric tests for the image crop flow. ImageCrop.Builder takes images, minimum sizes and a
 * crop listener, and start launches ImageCropActivity, which each test then builds from the
 * recorded intent. The tests cover the index text, the disabled next button, the ratio buttons,
 * and what close and next hand to the listener. They also cover saving a real crop to a file, with
 * and without recreating the screen, a page without arguments finishing its host, and which ratios
 * a minimum size allows. tearDown clears ContributionEventCenter's crop listener so a listener set
 * in one test cannot reach another.
 */
package com.talvario.designercontributionbase.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.appinfo.AppGlobals;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.android.gallery.crop.views.image.LCImageCropContainer;
import com.talvario.android.gallery.crop.views.image.LCImageCropGestureImageView;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** ImageCrop opens the designer crop screen for the picked images; close and next reach the crop listener. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    /**
     * Set by the listeners and read by the assertions; JUnit builds a new instance for each test,
     * so these start null every time.
     */
    private Activity cancelledIn;
    private Activity finishedIn;
    private ArrayList<ImageCropOutputModel> finishedWith;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ContributionEventCenter.getInstance().setCropEventListener(null);
    }

    /**
     * Builds an ImageModel with only a path and a size. The first test's paths point at no file,
     * while oneSavedPicture's path points at a real one.
     */
    private static ImageModel image(String path, int width, int height) {
        ImageModel model = new ImageModel();
        model.path = path;
        model.width = width;
        model.height = height;
        return model;
    }

    @Test
    public void cropScreenOpensOnTheFirstImageAndHandsResultsToTheListener() {
        ArrayList<ImageModel> images = new ArrayList<>();
        images.add(image("/sdcard/DCIM/a.jpg", 1000, 800));
        images.add(image("/sdcard/DCIM/b.jpg", 600, 900));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageCrop.Builder()
                .setImages(images)
                .setMinWidth(300)
                .setMinHeight(300)
                .setCropEventListener(new ContributionEventCenter.CropEventListener() {
                    @Override
                    public void onCropFinished(Activity activity, ArrayList<ImageCropOutputModel> outputModels) {
                        finishedIn = activity;
                        finishedWith = outputModels;
                    }

                    @Override
                    public void onCropCancelled(Activity activity) {
                        cancelledIn = activity;
                    }
                })
                .build()
                .start(host);
        // start only records the intent in Robolectric, so the activity is built by hand from that
        // same intent to receive its extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), intent.getComponent().getClassName());

        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // "1/2": the first of the two images is shown.
        assertEquals("1/2", ((TextView) crop.findViewById(R.id.tv_index)).getText().toString());
        assertFalse(crop.allImagesCropped());
        // Next waits for a crop
        assertFalse(crop.findViewById(R.id.next).isEnabled());
        // The first page shows the five default ratios of ImageCropOption.
        ImageCropItemFragment page = (ImageCropItemFragment) crop.getSupportFragmentManager().getFragments().get(0);
        assertEquals(5, ((ViewGroup) page.getView().findViewById(R.id.layout_aspect_ratio)).getChildCount());

        crop.findViewById(R.id.iv_close).performClick();
        // The listener receives the crop activity itself, not the host that started it.
        assertSame(crop, cancelledIn);

        // next is clicked even though it is disabled; performClick runs the click listener without
        // checking whether the view is enabled.
        crop.findViewById(R.id.next).performClick();
        assertSame(crop, finishedIn);
        // Both images come back in order; the second was never cropped, so it keeps its original
        // path and has a null cropImage.
        assertEquals(2, finishedWith.size());
        assertEquals(images.get(1).path, finishedWith.get(1).orignalImage.path);
        assertNull(finishedWith.get(1).cropImage);
    }

    @Test
    public void doneSavesTheCropAndNextHandsItOn() throws Exception {
        // A real JPEG is used so the crop can decode it and write its output to a file.
        ArrayList<ImageModel> images = oneSavedPicture();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageCrop.Builder().setImages(images).setCropEventListener(new ContributionEventCenter.CropEventListener() {
            @Override
            public void onCropFinished(Activity activity, ArrayList<ImageCropOutputModel> outputModels) {
                finishedWith = outputModels;
            }

            @Override
            public void onCropCancelled(Activity activity) {
            }
        }).build().start(host);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        cropTheShownImage(crop);
        crop.findViewById(R.id.next).performClick();
        // The path of the finished crop must name a file that now exists.
        assertTrue(new File(finishedWith.get(0).cropImage.path).isFile());
    }

    @Test
    public void aCropOnARestoredPageIsKeptAfterTheScreenIsRecreated() throws Exception {
        ArrayList<ImageModel> images = oneSavedPicture();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageCrop.Builder().setImages(images).build().start(host);
        // recreate runs before any crop, so the crop is done on the page restored into the new
        // activity.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().recreate().get();
        cropTheShownImage(crop);
    }

    /** A list with one 1000x800 picture saved in the app's files. */
    private static ArrayList<ImageModel> oneSavedPicture() throws IOException {
        // The picture is written to the app's files directory. A blank 1000x800 ARGB bitmap is
        // compressed to JPEG at quality 90, and the model records the same 1000x800 size.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ImageModel> images = new ArrayList<>();
        images.add(image(picture.getPath(), 1000, 800));
        return images;
    }

    /** Waits for the shown image, lays the screen out at 1080x1920, taps done and waits for the crop to be saved. */
    private static void cropTheShownImage(ImageCropActivity crop) throws InterruptedException {
        LCImageCropGestureImageView cropView = ((LCImageCropContainer) crop.findViewById(R.id.lccrop_container)).getCropImageView();
        // The crop view gets its bitmap asynchronously; the test waits up to 5000 ms for it.
        MainLooperWait.idleUntil(5000, () -> cropView.getViewBitmap() != null);
        View screen = crop.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080x1920, so the crop area has a
        // fixed, nonzero size before done is tapped.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        crop.findViewById(R.id.tv_ensure).performClick();
        // Saving finishes asynchronously. The assertion after the wait gives a clear message if
        // the crop is still not saved after 5000 ms.
        MainLooperWait.idleUntil(5000, () -> crop.allImagesCropped());
        assertTrue("the crop is saved", crop.allImagesCropped());
    }

    @Test
    public void aPageWithoutArgumentsFinishesTheScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ImageCropItemFragment.newInstance(null)).commitNow();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aRatioIsOfferedOnlyWhereItsCropExceedsTheMinimum() {
        Bundle args = new Bundle();
        // These keys carry the image and the minimum width and height that parseParams reads into
        // the fragment.
        args.putParcelable("image_crop_item", image("/sdcard/DCIM/a.jpg", 1000, 800));
        args.putInt("image_crop_min_width", 600);
        args.putInt("image_crop_min_height", 600);
        ImageCropItemFragment fragment = ImageCropItemFragment.newInstance(args);
        fragment.parseParams();

        // 1000x800 at 1:1 keeps a width of 800 > 600; at 16:9 a height of 562 <= 600.
        assertTrue(fragment.isAspectRationEnable(new AspectRatio(1f, 1f)));
        assertFalse(fragment.isAspectRationEnable(new AspectRatio(16f, 9f)));
        // A null ratio is rejected.
        assertFalse(fragment.isAspectRationEnable(null));

        // With minWidth raised to 800 after parsing, the 1:1 crop width of 800 is no longer above
        // the minimum, so the ratio is rejected.
        fragment.minWidth = 800;
        assertFalse(fragment.isAspectRationEnable(new AspectRatio(1f, 1f)));
    }
}
