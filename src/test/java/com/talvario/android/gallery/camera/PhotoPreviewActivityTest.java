/*
 * The test creates two empty photo files in the cache folder, opens the preview on the first, then
 * sends a new intent naming the second. Pressing retake must delete only the second file, which
 * shows the screen has switched to the path from its latest intent.
 */
package com.talvario.android.gallery.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvario.android.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The preview shows the photo its latest intent names; retake deletes that photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void aNewIntentPreviewsItsOwnPhoto() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(dir, "first.jpg");
        File second = new File(dir, "second.jpg");
        // createNewFile returns true only if the file did not exist yet, so both files are known
        // to be fresh.
        assertTrue(first.createNewFile());
        assertTrue(second.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra(PhotoPreviewActivity.IMAGE_PATH, first.getPath());
        ActivityController<PhotoPreviewActivity> controller =
                Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup();

        // newIntent delivers the intent to the running screen, as a repeat launch would, without
        // building a new screen.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra(PhotoPreviewActivity.IMAGE_PATH, second.getPath()));
        controller.get().findViewById(R.id.preview_retake).performClick();

        // The second file is deleted and the first is kept, so the retake acted on the newer path
        // only.
        assertFalse(second.exists());
        assertTrue(first.exists());
    }
}
