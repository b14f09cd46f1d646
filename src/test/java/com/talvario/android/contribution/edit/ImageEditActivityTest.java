/*
 * Drives the image editor through its builder. openEditor starts ImageEdit from a plain host
 * activity, builds ImageEditActivity from the captured intent and waits out the tap debounce, and
 * then each test taps next. The listener passed to the builder copies the finishing activity and
 * its output list into fields, which the tests read afterwards. tearDown clears that listener and
 * resets the edit limits on their shared singletons, so state from one test does not reach the
 * next. One test expects both pages handed over in order, and the other expects nothing when a
 * page lacks a space tag.
 */
package com.talvario.android.contribution.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designercontributionbase.base.ContributionEventCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** ImageEdit opens the edit screen with its plugins; "next" hands the pages to the edit listener only when each has a space. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /**
     * Both fields are set only by onEditFinished. While finishedWith is null, next has not
     * finished the edit, and JUnit's fresh instance per test starts it at null.
     */
    private Activity finishedIn;
    private ArrayList<Object> finishedWith;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The event center and the limit manager are reached through getInstance and outlive a
        // test. Without this reset, a listener holding this test instance would receive the next
        // test's events.
        ContributionEventCenter.getInstance().setEditEventListener(null);
        EditLimitManager.getInstance().reset();
    }

    /**
     * Builds one 1200 by 900 page. A null space leaves spaceTag null, which is the case that is
     * expected to keep next from finishing.
     */
    private static ImageEditModel page(String path, String space) {
        ImageEditModel model = new ImageEditModel();
        model.originalImage = new ImageModel();
        model.originalImage.path = path;
        model.originalImage.width = 1200;
        model.originalImage.height = 900;
        if (space != null) {
            model.spaceTag = new ContributionSpaceTag();
            model.spaceTag.name = space;
        }
        return model;
    }

    private ImageEditActivity openEditor(List<ImageEditModel> pages) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageEdit.Builder()
                .setImageEditModels(pages)
                .setMinLabel(0)
                .setMaxLabel(0)
                .addEditListener(new ContributionEventCenter.EditEventListener() {
                    @Override
                    public void onEditStarted(Activity activity) {
                    }

                    @Override
                    public void onEditFinished(Activity activity, ArrayList<Object> outputModels) {
                        finishedIn = activity;
                        finishedWith = outputModels;
                    }

                    @Override
                    public void onEditResult(Activity activity, int requestCode, boolean uploadSuccess) {
                    }
                })
                .build()
                .start(host);
        // start only queues the intent on the host's shadow. The editor is then built from that
        // intent, so it receives the pages the builder put into it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), intent.getComponent().getClassName());
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        // Plugin taps within 600 ms of the last accepted one (the clock starts near 0) are dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    @Test
    public void editScreenShowsThePagesAndNextHandsThemToTheListener() {
        List<ImageEditModel> pages = new ArrayList<>();
        pages.add(page("/sdcard/DCIM/a.jpg", "Living room"));
        pages.add(page("/sdcard/DCIM/b.jpg", "Kitchen"));
        ImageEditActivity editor = openEditor(pages);

        // The index label reads position over page count, so on the first of two pages it shows
        // 1/2.
        assertEquals("1/2", ((TextView) editor.findViewById(R.id.tv_index)).getText().toString());
        editor.findViewById(R.id.tv_next).performClick();

        // The listener gets the editor itself and the pages in their given order, so index 1 is
        // the kitchen page with its path and space unchanged.
        assertSame(editor, finishedIn);
        assertEquals(2, finishedWith.size());
        ImageEditModel second = (ImageEditModel) finishedWith.get(1);
        assertEquals("/sdcard/DCIM/b.jpg", second.originalImage.path);
        assertEquals("Kitchen", second.spaceTag.name);
    }

    @Test
    public void aPageWithoutASpaceKeepsTheEditorOpen() {
        List<ImageEditModel> pages = new ArrayList<>();
        pages.add(page("/sdcard/DCIM/a.jpg", "Living room"));
        pages.add(page("/sdcard/DCIM/b.jpg", null));
        ImageEditActivity editor = openEditor(pages);

        // The second page has no space tag, so this tap must not call onEditFinished, and
        // finishedWith keeps its initial null.
        editor.findViewById(R.id.tv_next).performClick();

        assertNull(finishedWith);
    }
}
