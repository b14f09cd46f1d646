/*
 * Registers two text tracks as type_font decorations on an EditorManager, one spanning 0 to 3000
 * and one 4000 to 8000. It then hosts TextLabelOverlayFragment with a MyHomePresenter over that
 * editor and a FontDataModel. After the commit and a main-looper idle, each saved label has a view
 * model and a child view in the overlay. The player position decides which view is visible: at the
 * start the first shows and the second is gone, and after seeking to 5000 it is the reverse.
 */
package com.taobao.taopai.container.edit.impl.modules.textlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.tixel.dom.v1.TextTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tb.DecorationEditor;
import tb.EditorManager;
import tb.VideoEditor;

/** The label overlay rebuilds the video's saved text labels when it opens and shows each one only while the video plays through its time. */
@RunWith(RobolectricTestRunner.class)
public class TextLabelOverlayFragmentTest {

    @Test
    public void savedLabelsComeBackAndShowOnlyDuringTheirTime() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            EditorManager editor = new EditorManager(new VideoEditor("/sdcard/clip.mp4", 10000, 720, 1280));
            // first covers 0 to 3000 and second 4000 to 8000, so position 0 falls only inside
            // first.
            TextTrack first = label(editor, "first", 0, 3000);
            TextTrack second = label(editor, "second", 4000, 8000);
            FontDataModel labels = new FontDataModel();
            TextLabelOverlayFragment overlay = new TextLabelOverlayFragment();
            overlay.setEditorModule(new MyHomePresenter(editor, labels));
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, overlay).commitNow();
            // Idled so that work the overlay posts while opening has run before the asserts.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, labels.getFontViewModels().size());
            assertEquals(2, ((ViewGroup) overlay.getView()).getChildCount());
            // The second track is also present in the video editor's track group, not only in the
            // overlay's models.
            assertTrue(editor.getVideoEditor().getTrackGroup().getTracks().contains(second));
            View firstView = labels.getFontViewModels().get(0).view;
            View secondView = labels.getFontViewModels().get(1).view;
            assertEquals(first, labels.getFontViewModels().get(0).track);
            assertEquals(View.VISIBLE, firstView.getVisibility());
            assertEquals(View.GONE, secondView.getVisibility());

            // 5000 is after first's end at 3000 and inside second's 4000 to 8000, so the two
            // visibilities swap.
            editor.getPlayerController().seekTo(5000);
            assertEquals(View.GONE, firstView.getVisibility());
            assertEquals(View.VISIBLE, secondView.getVisibility());
        } finally {
            host.pause().stop().destroy();
        }
    }

    /**
     * Builds a text track with font size 40, white text, and edges left 0.3, right 0.7, top 0.4
     * and bottom 0.5, timed from start to end. It wraps the track as a type_font decoration and
     * adds it to the editor.
     */
    private static TextTrack label(EditorManager editor, String text, int start, int end) {
        TextTrack track = new TextTrack();
        track.setText(text);
        track.setFontSize(40);
        track.setTextColor(Color.WHITE);
        track.setLeftValue(0.3f);
        track.setRightValue(0.7f);
        track.setTopValue(0.4f);
        track.setBottomValue(0.5f);
        track.setStartTime(start);
        track.setEndTime(end);
        DecorationEditor.Decoration decoration = new DecorationEditor.Decoration();
        decoration.type = "type_font";
        decoration.data = track;
        // This is the saved state the overlay is expected to rebuild its labels from when it
        // opens.
        editor.getDecorationEditor().add(decoration);
        return track;
    }
}
