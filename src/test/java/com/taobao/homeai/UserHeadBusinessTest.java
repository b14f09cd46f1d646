/*
 * Runs the avatar-change flow under Robolectric. A fake media store gives the photo picker one
 * picture, the picker's grid is laid out by hand so its cells exist, and the picked path is fed
 * back to the calling activity as an activity result. A second test points the gateway at a
 * success reply with no data section and expects the update request to report failure through its
 * callback. Both tests rely on draining the main looper, through MainLooperWait and Robolectric
 * shadows, so queued work can finish.
 */
package com.taobao.homeai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.test.MainLooperWait;
import com.taobao.android.publisher.photopick.TMImlabPhotoPickerNewActivity;
import com.taobao.ihomed.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class UserHeadBusinessTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /** The device's media store, holding one picture of the "Camera" album. */
    public static class OnePictureMediaStore extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates can read the path install
         * wrote. It stays set for later tests in the same JVM.
         */
        static String picture;

        /** Grants the storage and camera permissions and puts one picture in the device's media store. */
        public static void install() throws java.io.IOException {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            // A real 64 by 64 JPEG is written into the app's files folder, so the picked path
            // later points at a file that exists.
            File file = new File(app.getFilesDir(), "portrait.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picture = file.getPath();
            // Registers this class under the authority media, so queries sent to that authority
            // land in this provider.
            Robolectric.setupContentProvider(OnePictureMediaStore.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor uses whatever projection the caller passes, but every query returns the
            // same row: path first, then album. A projection with a column count other than two
            // makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture, "Camera"});
            return cursor;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The picture (or camera) cell at position of the picker's grid, once the grid has laid it out. */
    public static View pickerCell(TMImlabPhotoPickerNewActivity picker, int position) throws InterruptedException {
        // RecyclerView only creates view holders during layout, and nothing here gives the grid a
        // real size. So each try measures it exactly at 1080 by 1600 and lays it out before asking
        // for the holder.
        RecyclerView grid = picker.findViewById(R.id.photo_set);
        // Tries again, letting the main looper run, until the holder at position exists or the
        // 5000 limit passes.
        MainLooperWait.idleUntil(5000, () -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1600);
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        // The click target is the cell's thumbnail view, not the holder's root view.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    @Test
    public void thePhotoPickedInThePickerComesBackToTheAvatarChange() throws Exception {
        OnePictureMediaStore.install();

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // as a page's bridge call hands it over
        WVCallBackContext page = new WVCallBackContext(null);
        new UserHeadBusiness(activity, page).gotoPickHeadActivity();

        // gotoPickHeadActivity starts the picker for a result. Robolectric records that intent
        // instead of launching it, so the test builds the picker itself from the same intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TMImlabPhotoPickerNewActivity.class.getName(), started.intent.getComponent().getClassName());

        // the picker opens with the gallery's one picture and the user picks it
        ActivityController<TMImlabPhotoPickerNewActivity> picker =
                Robolectric.buildActivity(TMImlabPhotoPickerNewActivity.class, started.intent).setup();
        // Position 0 is the store's one picture. The action_next click then sets the result and
        // finishes the picker.
        pickerCell(picker.get(), 0).performClick();
        picker.get().findViewById(R.id.action_next).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        Intent result = shadowOf(picker.get()).getResultIntent();
        // The returned path must exist on disk, which holds because install wrote a real JPEG.
        assertTrue(new File(result.getStringExtra("photoPath")).exists());
        assertTrue(picker.get().isFinishing());

        // the avatar change gets the picture and starts its upload
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        Dialog progress = ShadowDialog.getLatestDialog();
        // A showing ProgressDialog is the sign that the upload has begun.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        progress.dismiss();
        // the upload's toast goes before the next test shows its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both activities are destroyed so neither outlives the test.
        picker.destroy();
        controller.destroy();
    }

    @Test
    public void aNewAvatarThatTheServerAcceptsWithoutDataIsReportedAsFailed() throws Exception {
        File dir = answers.newFolder();
        // The reply carries only a success ret with no data field, and the request must count that
        // as a failure.
        Files.write(new File(dir, "mtop.taobao.aihome.user.update_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"]}".getBytes(StandardCharsets.UTF_8));
        // The finally block clears this property even if the wait below ends without a result, so
        // later tests never read this folder.
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        List<String> results = new ArrayList<>();
        try {
            new UserHeadBusiness.UserHeadRequest().upDateUserHead("https://img.example/avatar.jpg",
                    new UserHeadBusiness.UserHeadRequest.CallBack() {
                        @Override
                        public void onSuccess() {
                            results.add("success");
                        }

                        @Override
                        public void onFail() {
                            results.add("fail");
                        }
                    });
            // The callback comes through the main looper, so the test idles it, up to 2000, until
            // either callback has recorded something.
            MainLooperWait.idleUntil(2000, () -> !results.isEmpty());
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
        }

        // Exactly one entry is allowed: a success, or both callbacks firing, fails the test.
        assertEquals(Collections.singletonList("fail"), results);
    }
}
