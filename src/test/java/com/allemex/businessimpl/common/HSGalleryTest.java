/*
 * Replaces the device's media store with a fake and drives HSGallery's single pick and square crop
 * through the screens they start. The Photos provider answers every query with the same two rows.
 * openPicker subscribes a TestObserver, follows the started intent into the picker, waits until
 * the grid holds both photos, and lays the grid out so tap can find item views. Picks arrive as
 * ImageModel values on the observer, and closing the crop screen ends the stream with
 * HSGalleryCancelException.
 */
package com.allemex.businessimpl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.ImageCropActivity;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.android.gallery.pick.PickParams;
import com.talvario.android.gallery.pick.image.ImagePickActivity;
import com.talvario.appinfo.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

/** HSGallery's single pick opens the image picker over the device's photos and hands back the one tapped, unless it is too large; its square crop opens the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class HSGalleryTest {

    /** The device's media store: two photos of one album, the newest first. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller projects, so the gallery's column
            // choice and order do not matter; selection, arguments and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // First row: id 2, the 300,000-byte photo. Second row: id 1, the 5,000,000-byte photo.
            cursor.addRow(row(projection, 2, "/sdcard/DCIM/b.jpg", 800, 600, 300_000));
            cursor.addRow(row(projection, 1, "/sdcard/DCIM/a.jpg", 400, 300, 5_000_000));
            return cursor;
        }

        /**
         * Fills each projected column by name from the arguments; every row is an image in the
         * same Camera bucket, and unknown columns get null.
         */
        private static Object[] row(String[] projection, long id, String path, int width, int height, long size) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Files.FileColumns._ID: row[i] = id; break;
                    case MediaStore.MediaColumns.DATA: row[i] = path; break;
                    case MediaStore.Files.FileColumns.MEDIA_TYPE: row[i] = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                    case MediaStore.MediaColumns.WIDTH: row[i] = width; break;
                    case MediaStore.MediaColumns.HEIGHT: row[i] = height; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = size; break;
                    case MediaStore.MediaColumns.BUCKET_ID: row[i] = "camera"; break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                    default: row[i] = null;
                }
            }
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The plain activity that the gallery starts its screens from.
     */
    private Activity host;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The storage permission is granted before any gallery screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Photos under the media store authority, so MediaStore queries reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // initGallery runs before any pick or crop call.
        HSGallery.initGallery();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ImagePickActivity openPicker(TestObserver<ImageModel> observer, long maxSize) {
        // Subscribing is what starts the picker; maxSize is in bytes, as the limits the tests pass
        // show.
        HSGallery.imageSinglePick(host, false, maxSize).subscribe(observer);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), intent.getComponent().getClassName());
        PickParams params = (PickParams) intent.getSerializableExtra("pick_params");
        // The picker opens in single mode without the camera entry.
        assertEquals(PickParams.MODE_SINGLE, params.mPickMode);
        assertFalse(params.mShowCamera);
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_media_list);
        // The photos arrive asynchronously, so the loop alternately idles the main looper and
        // sleeps 10 ms, at most 200 rounds or about 2 s, until the adapter holds both photos.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything posted after the last count check.
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getAdapter().getItemCount());
        // The picker starts on the all-photos folder rather than the Camera bucket.
        assertEquals("All photos", ((TextView) picker.findViewById(R.id.tv_dir_name)).getText().toString());
        // A fixed 480 by 800 measure and layout make the RecyclerView create its view holders,
        // which findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return picker;
    }

    private static void tap(ImagePickActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.rv_media_list);
        // A null holder means the item at that position was not laid out.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        // Idling lets the work the click posts, including the result delivery, run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappedPhotoIsHandedBackAndThePickerCloses() {
        TestObserver<ImageModel> observer = new TestObserver<>();
        // A 10 MiB limit, well above the first photo's 300,000 bytes.
        ImagePickActivity picker = openPicker(observer, 10L * 1024 * 1024);

        // Position 0 is b.jpg, the first row the provider returns.
        tap(picker, 0);

        observer.assertValueCount(1);
        ImageModel picked = observer.values().get(0);
        assertEquals("/sdcard/DCIM/b.jpg", picked.path);
        assertEquals(800, picked.width);
        assertEquals(300_000, picked.fileSize);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void photoOverTheSizeLimitIsKeptOutAndThePickerStaysOpen() {
        TestObserver<ImageModel> observer = new TestObserver<>();
        // A 1 MiB limit of 1,048,576 bytes, below the second photo's 5,000,000.
        ImagePickActivity picker = openPicker(observer, 1024 * 1024);

        // Position 1 is a.jpg, the oversized photo.
        tap(picker, 1);

        // An oversized tap neither emits nor errors, and the picker stays open for another choice.
        observer.assertNoValues();
        observer.assertNoErrors();
        assertFalse(picker.isFinishing());
    }

    @Test
    public void squareCropOpensTheCropScreenInSimpleModeAndClosingItCancels() {
        // Only path and size are set on the image passed to the crop.
        ImageModel image = new ImageModel();
        image.path = "/sdcard/DCIM/b.jpg";
        image.width = 800;
        image.height = 600;
        TestObserver<ImageModel> observer = new TestObserver<>();
        HSGallery.singleSquareImageCrop(host, image).subscribe(observer);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), intent.getComponent().getClassName());
        // The square crop asks for the simple-mode layout.
        assertTrue(intent.getBooleanExtra("image_crop_enable_simple_mode", false));
        ArrayList<AspectRatio> ratios = intent.getParcelableArrayListExtra("image_crop_aspectration_list");
        assertEquals(1, ratios.size());
        // The single ratio is square: x divided by y equals 1 within 0.001.
        assertEquals(1f, ratios.get(0).getAspectRatioX() / ratios.get(0).getAspectRatioY(), 0.001f);

        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // Simple mode shows its own container and hides the full crop layout.
        assertEquals(View.VISIBLE, crop.findViewById(R.id.flCropSimpleModeContainer).getVisibility());
        assertEquals(View.GONE, crop.findViewById(R.id.rlCropContainer).getVisibility());

        crop.findViewById(R.id.iv_simple_mode_close).performClick();
        // Closing counts as a cancel and reaches the subscriber as HSGalleryCancelException, not
        // as an empty completion.
        observer.assertError(HSGallery.HSGalleryCancelException.class);
        assertTrue(crop.isFinishing());
    }
}
