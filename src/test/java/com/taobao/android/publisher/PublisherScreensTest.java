/*
 * Opens the image-post screens by resolving their page links through Nav and checks that each link
 * reaches the expected activity. It passes in a post of generated JPEGs under the base activity's
 * post key. Each test then drives one screen: paging and deleting in the preview, retake for a
 * single taken photo, one editor page per picture, the character counter, and the tag entry. Every
 * controller opened is kept in opened so the After hook can tear it down.
 */
package com.taobao.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.imageEdit.TMFlippedImageEditActivity;
import com.taobao.android.publisher.imageEdit.tag.TagActivity;
import com.taobao.android.publisher.publish.PreviewActivity;
import com.taobao.android.publisher.publish.TMFlippedTopicPostActivity;
import com.taobao.ihomed.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The image-post screens open from their tmall://page.tm links and hand the post on. */
@RunWith(RobolectricTestRunner.class)
public class PublisherScreensTest {

    /**
     * Controllers of the screens opened in the current test; each one is paused, stopped and
     * destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Running each screen's lifecycle to destroy lets its teardown happen before the next
            // test, and idling afterwards runs anything posted while closing.
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, String link, UgcPost post) {
        // A null intent means no screen answers the link; the class check then confirms the link
        // reaches the screen the test expects.
        Intent intent = Nav.from(RuntimeEnvironment.getApplication()).intentForUri(link);
        assertNotNull("a screen answers " + link, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (post != null) {
            // The cast picks the Parcelable overload of putExtra.
            intent.putExtra(BaseActivity.KEY_UGC_POST, (android.os.Parcelable) post);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Builds a post of n pictures, each a real 30×40 JPEG in a temp file with its recorded width
     * and height set to match. Zero gives a post with an empty picture list.
     */
    static UgcPost postOf(int pictures) throws Exception {
        ArrayList<UgcPic> pics = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            File file = File.createTempFile("pic" + i, ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Compresses at quality 90, so the file is a real JPEG that can be decoded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            UgcPic pic = new UgcPic();
            pic.setOriginPath(file.getAbsolutePath());
            pic.setWidth(30);
            pic.setHeight(40);
            pics.add(pic);
        }
        UgcPost post = new UgcPost();
        post.setPicList(pics);
        return post;
    }

    @Test
    public void thePreviewPagesThroughThePostAndDeletingThePageInFocusShrinksIt() throws Exception {
        PreviewActivity preview = open(PreviewActivity.class, "tmall://page.tm/preview?scene=iHomeImage", postOf(2));
        TextView title = preview.findViewById(R.id.title);
        // The title counts the page in focus over the pages in the post: first of two.
        assertEquals("1/2", title.getText().toString());
        // Retake is hidden when the preview shows a post rather than a single taken photo.
        assertEquals(View.GONE, preview.findViewById(R.id.preview_retake).getVisibility());

        preview.findViewById(R.id.preview_del).performClick();
        // Deleting the focused page leaves one page, shown as 1/1.
        assertEquals("1/1", title.getText().toString());

        preview.findViewById(R.id.preview_del).performClick();
        assertTrue("deleting the last picture closes the preview", preview.isFinishing());
        // Deleting the last page finishes the preview with RESULT_OK and an empty list under
        // result, so the caller sees that every picture was removed.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(0, shadowOf(preview).getResultIntent().getParcelableArrayListExtra("result").size());
    }

    @Test
    public void aTakenPhotoIsPreviewedWithRetakeAndDoneOnly() throws Exception {
        Intent intent = Nav.from(RuntimeEnvironment.getApplication()).intentForUri("tmall://page.tm/preview");
        // A single path under IMAGE_PATH with no post is the taken-photo mode.
        intent.putExtra("IMAGE_PATH", postOf(1).getPicList().get(0).getOriginPath());
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        opened.add(controller);
        PreviewActivity preview = controller.get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_retake).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_edit).getVisibility());

        // Retake finishes the preview.
        preview.findViewById(R.id.preview_retake).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theEditorShowsOnePagePerPictureOfThePost() throws Exception {
        TMFlippedImageEditActivity editor = open(TMFlippedImageEditActivity.class,
                "tmall://page.tm/flippedImageEdit?scene=iHomeImage", postOf(2));
        // Idling lets the editor's pages be built before the pager is counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = editor.findViewById(R.id.fun_photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void thePostScreenCountsTheTextTyped() throws Exception {
        TMFlippedTopicPostActivity post = open(TMFlippedTopicPostActivity.class,
                "tmall://page.tm/flippedTopicPost?scene=iHomeImage", postOf(1));
        TextView count = post.findViewById(R.id.tv_char_count);
        assertEquals("0/200", count.getText().toString());
        ((TextView) post.findViewById(R.id.post_input)).setText("sofa");
        // sofa is 4 characters, counted against a limit of 200.
        assertEquals("4/200", count.getText().toString());
    }

    @Test
    public void thePostScreensTagEntryOpensTheTagPage() throws Exception {
        TMFlippedTopicPostActivity post = open(TMFlippedTopicPostActivity.class,
                "tmall://page.tm/flippedTopicPost?scene=iHomeImage", postOf(1));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tags = post.findViewById(R.id.post_tag_recyler_list);
        // The last item of the tag list is the tag entry. Clicking it starts TagActivity, which
        // Robolectric records instead of launching.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        assertEquals(TagActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }
}
