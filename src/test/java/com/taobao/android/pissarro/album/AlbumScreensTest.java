/*
 * Exercises the album screens that the picker service starts. The test asks the service to open a
 * screen, takes back the intent Robolectric recorded, builds the activity from it, and records the
 * service callback's answers in heard. Tests check which grid fragment each configuration yields,
 * that cancel and back close the screens, that recreation leaves one fragment per container, and
 * that the clip screen hands a saved file to the caller with RESULT_OK. Permissions are granted
 * inside each test that needs them, since the screen closes when they are refused.
 */
package com.taobao.android.pissarro.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.fragment.MultipleAtlasFragment;
import com.taobao.android.pissarro.album.fragment.SingleAtlasFragment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The album screens the service opens: album-and-camera, the picture preview and the clip screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /**
     * Ordered record of what the callback heard, read by the asserts: either a picked image's path
     * or the word cancel.
     */
    private final List<String> heard = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override
        public void onComplete(List<Image> images) {
            // Only the first image's path is kept; an empty list would throw here.
            heard.add(images.get(0).getPath());
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    };

    /**
     * Grants camera and storage read before asking the service, so the screen gets past its
     * permission request. The service's start of the screen is only recorded, so the intent is
     * taken back and built by hand.
     */
    private Intent open(Config config) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        new WrapperPissarroService(app).openCameraOrAlbum(config, callback);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theAlbumAndCameraScreenShowsTheGridTheSettingsAskFor() {
        Intent intent = open(new Config.Builder().setMultiple(true).setMaxSelectCount(9).build());
        assertEquals(ImageMixtureActivity.class.getName(), intent.getComponent().getClassName());
        ImageMixtureActivity screen = Robolectric.buildActivity(ImageMixtureActivity.class, intent).setup().get();
        // Idling the main looper lets fragment transactions posted during setup run before the
        // container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.image_container) instanceof MultipleAtlasFragment);
        assertNotNull(screen.findViewById(R.id.camera));

        // The album half has its own close; the camera half's stays hidden here.
        screen.findViewById(R.id.scroll_view).findViewById(R.id.close).performClick();
        // Closing the album reports cancel to the caller exactly once before the screen finishes.
        assertEquals("[cancel]", heard.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTurningTheAlbumAndCameraScreenItHoldsOneAlbumAndOneCamera() {
        Intent intent = open(new Config.Builder().setMultiple(true).setMaxSelectCount(9).build());
        ActivityController<ImageMixtureActivity> controller = Robolectric.buildActivity(ImageMixtureActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a rotation would. Restored fragments and
        // any the new instance adds are both counted, so a screen that re-adds them would show 2
        // here.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int albums = 0;
        int cameras = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            albums += fragment.getId() == R.id.image_container ? 1 : 0;
            cameras += fragment.getId() == R.id.camera_fragment ? 1 : 0;
        }
        assertEquals(1, albums);
        assertEquals(1, cameras);
    }

    @Test
    public void withoutThePermissionsTheScreenCloses() {
        // No permissions are granted in this test, so the screen asks for them through its
        // permission fragment.
        new WrapperPissarroService(RuntimeEnvironment.getApplication()).openCameraOrAlbum(new Config.Builder().build(), callback);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageMixtureActivity screen = Robolectric.buildActivity(ImageMixtureActivity.class, intent).setup().get();
        // The denial is delivered by hand; -1 is PackageManager.PERMISSION_DENIED. After it the
        // screen must finish without ever adding the album grid.
        screen.getSupportFragmentManager().findFragmentByTag("pissarro_permission")
                .onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertTrue(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.image_container) == null);
    }

    @Test
    public void theAlbumScreenChoosesOnePictureByDefault() {
        // Opening through the service sets a default configuration; the returned intent is unused,
        // and the gallery is started with no extras.
        open(new Config.Builder().build());
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        assertTrue(gallery.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SingleAtlasFragment);
    }

    @Test
    public void thePreviewPagesThroughTheCheckedPicturesAndBackCloses() {
        ArrayList<MediaImage> checked = new ArrayList<>();
        for (String p : new String[] {"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            MediaImage image = new MediaImage();
            image.setPath(p);
            checked.add(image);
        }
        // The service is constructed only for its side effects; the preview is then started
        // directly with two checked pictures under PREVIEW_CHECKED.
        new WrapperPissarroService(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putParcelableArrayListExtra("PREVIEW_CHECKED", checked);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = preview.findViewById(R.id.viewpager);
        // The pager holds one page per checked picture.
        assertEquals(2, pager.getAdapter().getCount());
        // onKeyDown is called directly with a null event, so the back handling is decided by the
        // key code alone.
        preview.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void afterTurningThePreviewItHoldsOnePreviewAndBackCloses() {
        ArrayList<MediaImage> checked = new ArrayList<>();
        MediaImage image = new MediaImage();
        image.setPath("/sdcard/a.jpg");
        checked.add(image);
        new WrapperPissarroService(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putParcelableArrayListExtra("PREVIEW_CHECKED", checked);
        ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreviewActivity preview = controller.get();
        int previews = 0;
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            // Fragments are counted by container id, so a duplicate preview added on recreation
            // would give 2.
            previews += fragment.getId() == android.R.id.content ? 1 : 0;
        }
        assertEquals(1, previews);
        preview.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theClipScreenSavesTheTakenPictureForTheCaller() throws Exception {
        open(new Config.Builder().build());
        // Runtime resolves to this package's class rather than java.lang.Runtime, because a
        // same-package type shadows java.lang. The 8×6 bitmap is handed over in memory, and the
        // intent flags RUNTIME_BITMAP.
        Runtime.setSecondBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageClipActivity.class).putExtra("RUNTIME_BITMAP", true);
        ImageClipActivity clip = Robolectric.buildActivity(ImageClipActivity.class, intent).setup().get();
        clip.findViewById(R.id.confirm).performClick();
        // Saving and reporting happen after the click returns, so the test idles, with a limit of
        // 5000, until the callback has recorded a path.
        MainLooperWait.idleUntil(5000, () -> !heard.isEmpty());
        assertTrue(new File(heard.get(0)).isFile());
        // Besides answering the callback, the screen also sets RESULT_OK for the activity that
        // started it.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
    }
}
