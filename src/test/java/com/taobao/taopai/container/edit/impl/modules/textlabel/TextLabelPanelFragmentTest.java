/*
 * Checks that the panel's text input reaches two places through shared objects. Both fragments are
 * given modules built on one EditorManager and one FontDataModel. The overlay shows the new label
 * as a child view, and the editor's decoration list holds the stored track.
 */
package com.taobao.taopai.container.edit.impl.modules.textlabel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.tixel.dom.v1.TextTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import tb.DecorationEditor;
import tb.EditorManager;
import tb.VideoEditor;

/** Text entered in the label panel becomes a label on the overlay, timed by the panel's time bar for the default 3 seconds, and is kept as a font decoration of the video. */
@RunWith(RobolectricTestRunner.class)
public class TextLabelPanelFragmentTest {

    @Test
    public void enteredTextBecomesALabelOnTheOverlay() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            // Both modules below are built on this one manager, so the decorations the panel saves
            // are the ones read back at the end.
            EditorManager editor = new EditorManager(new VideoEditor("/sdcard/clip.mp4", 10000, 720, 1280));
            FontDataModel labels = new FontDataModel();
            TextLabelOverlayFragment overlay = new TextLabelOverlayFragment();
            overlay.setEditorModule(new MyHomePresenter(editor, labels));
            TextLabelPanelFragment panel = new TextLabelPanelFragment();
            panel.setEditorModule(new EditorModule(editor, labels));
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, overlay).add(android.R.id.content, panel).commitNow();
            // Idling the main looper runs any posted fragment work, so the overlay's view exists
            // before any text is entered.
            shadowOf(Looper.getMainLooper()).idle();

            // The panel receives this input as if it came from its text entry.
            panel.onTextInputResult("hello", 40f, Color.WHITE, 0);

            // One submitted text must give exactly one child view in the overlay's root.
            assertEquals(1, ((ViewGroup) overlay.getView()).getChildCount());
            List<DecorationEditor.Decoration> saved = editor.getDecorationEditor().getDecorations("type_font");
            assertEquals(1, saved.size());
            // The decoration's data is cast to TextTrack, so the stored decoration must carry a
            // text track.
            TextTrack track = (TextTrack) saved.get(0).data;
            assertEquals("hello", track.getText());
            // Only the span is checked: end minus start must be 3000, whatever the start is.
            assertEquals(3000, track.getEndTime() - track.getStartTime());
        } finally {
            // Pause, stop and destroy tear the host down in lifecycle order, even when an
            // assertion fails.
            host.pause().stop().destroy();
        }
    }
}
