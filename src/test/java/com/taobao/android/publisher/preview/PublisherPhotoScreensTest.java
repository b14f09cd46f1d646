/*
 * Smoke tests for three photo screens. Each screen is launched through an ActivityController and
 * then taken through pause, stop and destroy, so its lifecycle ends before the next instance is
 * built. The gallery test checks the page name chosen from the pageParams extra and that back
 * finishes it. The avatar crop test covers a launch with no photo path and the back button. The
 * item search test only checks that the screen comes up and tears down.
 */
package com.taobao.android.publisher.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.android.publisher.base.PageParams;
import com.taobao.android.publisher.imageEdit.itemsearch.ItemSearchActivity;
import com.taobao.android.publisher.preview.avatar.AvatarCropActivity;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublisherPhotoScreensTest {

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theGalleryIsThePlainBrowserOnlyForType0AndBackClosesIt() {
        Intent intent = intent(UGCGalleryActivity.class);
        PageParams params = new PageParams();
        // With type 0 in pageParams the gallery reports the Browser page name; the second launch
        // below sends no pageParams and gets the BrowserUtil name instead.
        params.type = 0;
        intent.putExtra("pageParams", params);
        ActivityController<UGCGalleryActivity> controller = Robolectric.buildActivity(UGCGalleryActivity.class, intent).setup();
        UGCGalleryActivity gallery = controller.get();
        assertEquals("Page_iHomeAPP_Publish_Photo_Browser", gallery.getPageName());

        // onBackPressed is called directly, and isFinishing then shows the activity called finish
        // in response.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        // Ending this instance's lifecycle before the second gallery is built keeps the two
        // launches apart.
        controller.pause().stop().destroy();

        ActivityController<UGCGalleryActivity> plain = Robolectric.buildActivity(UGCGalleryActivity.class,
                intent(UGCGalleryActivity.class)).setup();
        assertEquals("Page_iHomeAPP_Publish_Photo_BrowserUtil", plain.get().getPageName());
        plain.pause().stop().destroy();
    }

    @Test
    public void theAvatarCropClosesWithATipWithoutAPhotoAndCancelsOnBack() {
        // There is no KEY_UGC_PIC_PATH extra, so the crop screen finishes during setup and shows
        // the empty photos toast.
        ActivityController<AvatarCropActivity> empty = Robolectric.buildActivity(AvatarCropActivity.class,
                intent(AvatarCropActivity.class)).setup();
        assertTrue(empty.get().isFinishing());
        // ShadowToast returns the text of the most recent toast shown in this test.
        assertEquals(empty.get().getString(R.string.gallery_empty_photos_tip), ShadowToast.getTextOfLatestToast());
        empty.pause().stop().destroy();

        Intent intent = intent(AvatarCropActivity.class);
        intent.putExtra(AvatarCropActivity.KEY_UGC_PIC_PATH, "/sdcard/DCIM/a.jpg");
        ActivityController<AvatarCropActivity> controller = Robolectric.buildActivity(AvatarCropActivity.class, intent).setup();
        AvatarCropActivity crop = controller.get();
        // With a path set, clicking action_back must finish the screen with RESULT_CANCELED, so
        // the caller sees the crop as cancelled.
        crop.findViewById(R.id.action_back).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void theItemSearchOpensAndClosesWithItsPresenter() {
        ActivityController<ItemSearchActivity> controller = Robolectric.buildActivity(ItemSearchActivity.class,
                intent(ItemSearchActivity.class)).setup();
        // Passing means create through resume, and the teardown below, ran without throwing; the
        // presenter itself is not inspected.
        assertTrue(controller.get().findViewById(android.R.id.content) != null);
        controller.pause().stop().destroy();
    }
}
