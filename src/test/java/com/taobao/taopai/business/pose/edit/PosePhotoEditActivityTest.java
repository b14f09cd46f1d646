/*
 * Robolectric tests of PosePhotoEditActivity opened for the fitting-room scene with a photo from
 * the record page. Each test first runs the Taopai launcher init with an empty map and writes a 30
 * by 40 PNG to the cache directory. The photo's path goes in as IMAGE_PATH, together with the
 * from_record_page flag and params whose biz_scene is fitting. The first test routes through
 * TPControllerManager.nextTo from a plain activity, checks that the started intent targets the
 * editor, then launches the editor with that intent and looks for its puzzle view and bound frame
 * list. The other two build the editor intent directly through openEditorFromTheRecordPage. They
 * check that recreating the activity keeps a single editor fragment, and that the first frame item
 * opens selected.
 */
package com.taobao.taopai.business.pose.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.ugcvision.alipuzzle.PuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/** In the fitting-room scene the record page's photo goes to the pose photo editor (pose-photo-edit.html), which opens on it. */
@RunWith(RobolectricTestRunner.class)
public class PosePhotoEditActivityTest {

    @Test
    public void theRecordPagesPhotoOpensInThePosePhotoEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher init runs before any routing or editor launch in the test.
        new Launcher_Init_Taopai().init(app, new HashMap<>());
        File photo = new File(app.getCacheDir(), "pose.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 30 wide by 40 high image encoded as PNG, so the file holds a decodable
            // picture rather than empty bytes; PNG is lossless, so the quality 100 has no effect.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // biz_scene=fitting puts the params in the fitting-room scene; bizcode=home comes from the
        // same query string.
        TaopaiParams params = TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/socialrecord.html?bizcode=home&biz_scene=fitting"));

        ActivityController<Activity> record = Robolectric.buildActivity(Activity.class).setup();
        Intent started;
        try {
            Bundle bundle = new Bundle();
            // The same three keys that openEditorFromTheRecordPage sets as intent extras.
            bundle.putBoolean("from_record_page", true);
            bundle.putString("IMAGE_PATH", photo.getPath());
            bundle.putSerializable("pissaro_taopai_param", params);
            TPControllerManager.getInstance(record.get()).nextTo("http://h5.m.taobao.com/taopai/pose-photo-edit.html", bundle);
            // Returns the intent the router started without launching it, or null if nothing was
            // started; the null case is checked below.
            started = shadowOf(record.get()).getNextStartedActivity();
        } finally {
            // The record activity is torn down before the editor is built; the captured intent is
            // used on its own after that.
            record.pause().stop().destroy();
        }
        assertNotNull(started);
        assertEquals(PosePhotoEditActivity.class.getName(), started.getComponent().getClassName());

        // The routed intent launches the editor, so the editor sees exactly the extras the router
        // passed on.
        ActivityController<PosePhotoEditActivity> editor = Robolectric.buildActivity(PosePhotoEditActivity.class, started).setup();
        try {
            PuzzleView puzzle = editor.get().findViewById(R.id.puzzle_view);
            assertNotNull(puzzle);
            // The template row is bound to its list of frames.
            androidx.recyclerview.widget.RecyclerView borders = editor.get().findViewById(R.id.border_list);
            // A non-null adapter shows the frame row has been bound to its list.
            assertNotNull(borders.getAdapter());
        } finally {
            editor.pause().stop().destroy();
        }
    }

    @Test
    public void aRecreatedEditorShowsOnlyItsRestoredEditor() throws Exception {
        ActivityController<PosePhotoEditActivity> editor = openEditorFromTheRecordPage();
        try {
            // as after a rotation
            editor.recreate();
            long editors = editor.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PosePhotoEditFragment).count();
            assertEquals(1, editors);
        } finally {
            editor.pause().stop().destroy();
        }
    }

    @Test
    public void theEditorOpensWithTheNoTemplateItemSelected() throws Exception {
        ActivityController<PosePhotoEditActivity> editor = openEditorFromTheRecordPage();
        try {
            androidx.recyclerview.widget.RecyclerView borders = editor.get().findViewById(R.id.border_list);
            // findViewByPosition returns null when position 0 is not laid out, which the next
            // assertion turns into a clear failure.
            android.view.View first = borders.getLayoutManager().findViewByPosition(0);
            assertNotNull(first);
            // A visible border inside the first item marks it as the selected, no-template choice.
            assertEquals(android.view.View.VISIBLE, first.findViewById(R.id.border).getVisibility());
        } finally {
            editor.pause().stop().destroy();
        }
    }

    /**
     * Skips routing and builds the editor intent with the extras the routed bundle carries; the
     * caller owns the returned controller and must destroy it.
     */
    private static ActivityController<PosePhotoEditActivity> openEditorFromTheRecordPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new Launcher_Init_Taopai().init(app, new HashMap<>());
        File photo = new File(app.getCacheDir(), "pose.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PosePhotoEditActivity.class)
                .putExtra("from_record_page", true)
                .putExtra("IMAGE_PATH", photo.getPath())
                .putExtra("pissaro_taopai_param", TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/socialrecord.html?bizcode=home&biz_scene=fitting")));
        ActivityController<PosePhotoEditActivity> editor = Robolectric.buildActivity(PosePhotoEditActivity.class, intent).setup();
        return editor;
    }
}
