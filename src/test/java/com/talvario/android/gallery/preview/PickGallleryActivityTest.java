/*
 * Drives the multi-pick flow against a fake media provider. HSGallery's pick call starts
 * ImagePickActivity, and its grid fills from the provider registered under MediaStore's authority.
 * Tapping the second cell starts PickGallleryActivity with ugcgallery_current_index set to 1. That
 * preview's pager then holds two pages and opens on the tapped one. The application, the storage
 * permission and the provider are all in place before initGallery and the pick call run.
 */
package com.talvario.android.gallery.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allemex.businessimpl.common.HSGallery;
import com.allemex.businessimpl.common.HSGalleryTest;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.pick.image.ImagePickActivity;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

/** In a multi-photo pick, tapping a photo opens the pick preview on that photo. */
@RunWith(RobolectricTestRunner.class)
public class PickGallleryActivityTest {

    @Test
    public void tappingAPhotoInAMultiPickOpensThePreviewOnIt() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // HSGalleryTest.Photos answers queries sent to MediaStore's authority, so the picker's
        // photo query reads from it.
        Robolectric.setupContentProvider(HSGalleryTest.Photos.class, MediaStore.AUTHORITY);
        HSGallery.initGallery();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument works out to 104,857,600 (100 × 1024 × 1024). The call is subscribed
        // to with a TestObserver whose results are never checked here; the test only looks at the
        // screen it starts.
        HSGallery.imageMutiPick(host, false, 100L * 1024 * 1024, 1, null, 9).subscribe(new TestObserver<ArrayList<ImageModel>>());
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, pick).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_media_list);
        // The grid fills asynchronously, so the test waits, with a bound of 3000, until an adapter
        // exists and has at least two items.
        MainLooperWait.idleUntil(3000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        // Nothing lays the grid out on its own here, so it is measured and laid out at 480 × 800
        // to create the view holders that findViewHolderForAdapterPosition looks up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);

        // Position 1 is the second photo; the click is expected to start the preview with that
        // same index.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PickGallleryActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("ugcgallery_current_index", -1));

        ActivityController<PickGallleryActivity> controller = Robolectric.buildActivity(PickGallleryActivity.class, preview).setup();
        ViewPager pages = controller.get().findViewById(R.id.vp_grallery);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Takes the preview through pause, stop and destroy so its teardown runs inside the test.
        controller.pause().stop().destroy();
    }
}
