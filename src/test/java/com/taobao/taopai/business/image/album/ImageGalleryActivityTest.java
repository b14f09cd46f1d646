/*
 * Gets the album's launch intent by routing the gallery link from a throwaway host activity
 * through TPControllerManager. It then starts ImageGalleryActivity with that intent, once with the
 * storage permission granted and once with it refused. albumLink is shared by both tests and runs
 * the launcher init each time before routing.
 */
package com.taobao.taopai.business.image.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.album.fragment.BasicGalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The record page's local-upload entry in photo mode opens the album (image_gallery.html), which needs the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    /**
     * Returns the intent the router started from the host, which the tests then hand to the real
     * album activity.
     */
    private static Intent albumLink() {
        Application app = RuntimeEnvironment.getApplication();
        new Launcher_Init_Taopai().init(app, new HashMap<>());
        ActivityController<Activity> record = Robolectric.buildActivity(Activity.class).setup();
        try {
            Bundle bundle = new Bundle();
            // The record page's parameters are parsed from its link and put in the bundle under
            // the pissaro_taopai_param key, as the record page would pass them.
            bundle.putSerializable("pissaro_taopai_param",
                    TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/socialrecord.html?bizcode=home")));
            TPControllerManager.getInstance(record.get()).nextTo("http://h5.m.taobao.com/taopai/image_gallery.html", bundle);
            // The shadow keeps the started intent, so it can be returned even though the host is
            // destroyed in finally.
            return shadowOf(record.get()).getNextStartedActivity();
        } finally {
            record.pause().stop().destroy();
        }
    }

    @Test
    public void withStorageAllowedTheAlbumShowsItsPictureGrid() {
        Intent link = albumLink();
        assertEquals(ImageGalleryActivity.class.getName(), link.getComponent().getClassName());
        // The permission is granted before the activity is built, so setup finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ImageGalleryActivity> album = Robolectric.buildActivity(ImageGalleryActivity.class, link).setup();
        try {
            // With the permission held, the album's page fragment sits in the content view and has
            // built its view.
            Fragment page = album.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(page instanceof BasicGalleryFragment);
            assertNotNull(page.getView());
        } finally {
            album.pause().stop().destroy();
        }
    }

    @Test
    public void withStorageRefusedTheAlbumCloses() {
        Intent link = albumLink();
        // With the permission refused, the album falls back to its permission request fragment,
        // which is found below by its tag.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ImageGalleryActivity> album = Robolectric.buildActivity(ImageGalleryActivity.class, link).setup();
        try {
            Fragment request = album.get().getSupportFragmentManager().findFragmentByTag("pissarro_permission");
            // The refusal is delivered by hand to that fragment, with request code 1 and a denied
            // grant for the one permission asked.
            request.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
            // A refused permission makes the album finish itself.
            assertTrue(album.get().isFinishing());
        } finally {
            album.pause().stop().destroy();
        }
    }
}
