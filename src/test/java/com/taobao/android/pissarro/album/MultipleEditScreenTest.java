/*
 * Checks the picture edit screen when it is fed a bitmap held in memory. setUp constructs the host
 * service and installs a configuration with filters and stickers on and saving to the album
 * skipped; each test then starts the screen with the RUNTIME_BITMAP flag. One test presses done
 * and reads the saved result file back. The other opens the crop page through the edit panel,
 * recreates the activity and counts the edit pages.
 */
package com.taobao.android.pissarro.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.fragment.BottomMultipleBarFragment;
import com.taobao.android.pissarro.album.fragment.ImageCropFragment;
import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.talvario.test.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

/** The edit screen for a taken picture: done renders the page and returns the edited file. */
@RunWith(RobolectricTestRunner.class)
public class MultipleEditScreenTest {

    @Before
    public void setUp() {
        // Constructed only for its side effects, before the configuration is set on the shared
        // Pissarro instance.
        new WrapperPissarroService(RuntimeEnvironment.getApplication());
        Pissarro.instance().setConfig(new Config.Builder().setEnableFilter(true).setEnableSticker(true)
                .setSkipSaveToAlbum(true).build());
    }

    @Test
    public void doneReturnsTheRenderedPictureAsAFile() throws Exception {
        // A solid red 40×30 picture whose size can later be checked on the saved file.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Runtime.setFirstBitmap(picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMultipleEditActivity.class)
                .putExtra("RUNTIME_BITMAP", true);
        ActivityController<ImageMultipleEditActivity> controller =
                Robolectric.buildActivity(ImageMultipleEditActivity.class, intent).setup();
        ImageMultipleEditActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The page shows the taken picture; done renders it.
        assertNotNull(activity.findViewById(R.id.gpuImage));
        View ensure = activity.findViewById(R.id.ensure);
        ensure.performClick();
        // Rendering and saving finish asynchronously, so the activity's finishing is the signal
        // waited for before the result is read.
        MainLooperWait.idleUntil(5000, () -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The edited file's path comes back in the result intent under IMAGE_PATH.
        String path = shadowOf(activity).getResultIntent().getStringExtra("IMAGE_PATH");
        assertTrue(new File(path).isFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Decoding gives 40×30 again, so rendering kept the input's dimensions.
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
    }

    @Test
    public void afterTurningWithTheCropOpenTheScreenHoldsOneEditPage() throws Exception {
        Runtime.setFirstBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMultipleEditActivity.class)
                .putExtra("RUNTIME_BITMAP", true);
        ActivityController<ImageMultipleEditActivity> controller =
                Robolectric.buildActivity(ImageMultipleEditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The edit panel's cut opens the crop screen over the page.
        Field barField = ImageMultipleEditFragment.class.getDeclaredField("mBottomMultipleBarFragment");
        barField.setAccessible(true);
        BottomMultipleBarFragment bar = (BottomMultipleBarFragment) barField.get(
                controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
        // A bare view carrying the cut id is passed to onClick, relying on the panel choosing its
        // action by the clicked view's id.
        View cut = new View(controller.get());
        cut.setId(R.id.cut);
        bar.getEditPanelFragment().onClick(cut);
        shadowOf(Looper.getMainLooper()).idle();
        // The crop page takes the content container in place of the edit page.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ImageCropFragment);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof ImageMultipleEditFragment ? 1 : 0;
        }
        // Fragments are counted by type across the whole manager, so restoring the edit page and
        // also adding a fresh one would give 2.
        assertEquals(1, pages);
    }
}
