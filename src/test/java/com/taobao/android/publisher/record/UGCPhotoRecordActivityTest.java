/*
 * Tests how the photo-record screen handles a taken picture. A link sets supported ratio 3 and
 * current ratio 2, then a 1080x1920 JPEG is handed to onPictureTaken as if from the camera. The
 * screen must crop the picture, save it to a file and start PreviewActivity with the file's path.
 * The second test checks that this crop leaves the static table CurtainView.sCurtainRatioMap
 * unchanged.
 */
package com.taobao.android.publisher.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;

import com.taobao.android.publisher.publish.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UGCPhotoRecordActivityTest {

    @Test
    public void aTakenPictureIsCroppedToTheChosenRatioSavedAndPreviewed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCPhotoRecordActivity.class);
        // The query carries camera_support_ratio and key_camera_current_ratio; current ratio 2 is
        // the square window.
        intent.setData(Uri.parse("tmall://page.tm/photoRecord?camera_support_ratio=3&key_camera_current_ratio=2"));
        ActivityController<UGCPhotoRecordActivity> controller = Robolectric.buildActivity(UGCPhotoRecordActivity.class, intent).setup();
        UGCPhotoRecordActivity record = controller.get();

        // A portrait 1080x1920 frame is used because a square crop must cut its longer side, so
        // equal width and height in the saved file show the crop was applied.
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The camera argument is passed as null; only the JPEG bytes are given.
        record.onPictureTaken(jpeg.toByteArray(), null);

        Intent preview = shadowOf(record).getNextStartedActivity();
        assertNotNull("the photo preview is opened", preview);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The saved file's path arrives in the IMAGE_PATH extra of the preview intent.
        File saved = new File(preview.getStringExtra("IMAGE_PATH"));
        assertTrue(saved.exists());
        Bitmap square = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals("ratio 2 is the square window", square.getWidth(), square.getHeight());
        controller.pause().stop().destroy();
    }

    @Test
    public void takingAPictureLeavesTheCurtainWindowOfItsRatioAsItWas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCPhotoRecordActivity.class);
        intent.setData(Uri.parse("tmall://page.tm/photoRecord?camera_support_ratio=3&key_camera_current_ratio=2"));
        ActivityController<UGCPhotoRecordActivity> controller = Robolectric.buildActivity(UGCPhotoRecordActivity.class, intent).setup();
        // A copy is taken because the map holds a shared RectF: if the crop changed that object in
        // place, comparing the entry with itself would always pass.
        RectF window = new RectF(CurtainView.sCurtainRatioMap.get(2));

        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        controller.get().onPictureTaken(jpeg.toByteArray(), null);

        assertNotNull("the picture is saved and previewed", shadowOf(controller.get()).getNextStartedActivity());
        // RectF equality compares all four edges, so any shift of the window fails here.
        assertEquals("the curtain keeps drawing the same window", window, CurtainView.sCurtainRatioMap.get(2));
        controller.pause().stop().destroy();
    }
}
