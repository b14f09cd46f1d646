/*
 * Hosts the effect panel with an EffectModule over an EditorModule, then reads the panel's effect
 * list adapter. It binds a holder for position 1, creates one for position 0, and presses the
 * effect at player position 2000 and releases it at 5000. While pressed, the effect is a single
 * overlay track. On release it becomes one effect track from 2.0 s to 5.0 s. Clicking the
 * position-0 holder removes that track again.
 */
package com.taobao.taopai.container.edit.impl.modules.effect;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.ihomed.R;
import com.taobao.tixel.dom.v1.EffectTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tb.EditorModule;
import tb.VideoEditor;

/** Holding an effect in the effect panel records it on the video from where it was pressed to where it was let go; undo takes it back. */
@RunWith(RobolectricTestRunner.class)
public class EffectPanelFragmentTest {

    @Test
    public void aHeldEffectIsRecordedFromPressToRelease() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            EditorModule editor = new EditorModule(new VideoEditor("/sdcard/clip.mp4", 10000, 720, 1280));
            EffectPanelFragment panel = new EffectPanelFragment();
            panel.setEditorModule(new EffectModule(editor));
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

            RecyclerView list = panel.getView().findViewById(R.id.rv_effect_list);
            RecyclerView.Adapter adapter = list.getAdapter();
            // The holder is created and bound by hand, so touches reach the adapter's listeners
            // without the RecyclerView laying out rows.
            RecyclerView.ViewHolder effect = adapter.createViewHolder(list, adapter.getItemViewType(1));
            adapter.bindViewHolder(effect, 1);
            // Position 0 acts as the undo entry here; its holder is only created, not bound.
            RecyclerView.ViewHolder undo = adapter.createViewHolder(list, adapter.getItemViewType(0));

            // The press time comes from the player position, so seeking first fixes where the
            // effect will start.
            editor.getPlayerController().seekTo(2000);
            touch(effect, MotionEvent.ACTION_DOWN);
            // While held, the effect exists only as one overlay track.
            assertEquals(1, editor.getEffectEditor().getOverlayTracks().size());
            editor.getPlayerController().seekTo(5000);
            touch(effect, MotionEvent.ACTION_UP);

            assertEquals(1, editor.getEffectEditor().getTracks().size());
            EffectTrack track = editor.getEffectEditor().getTracks().get(0);
            assertEquals(401, track.getEffect());
            // Player positions 2000 and 5000 become in and out points of 2.0 and 5.0.
            assertEquals(2.0f, track.getInPoint(), 0.001f);
            assertEquals(5.0f, track.getOutPoint(), 0.001f);

            undo.itemView.performClick();
            assertEquals(0, editor.getEffectEditor().getTracks().size());
        } finally {
            host.pause().stop().destroy();
        }
    }

    /**
     * Builds a touch at (10, 10) with down time and event time both now, and sends it straight to
     * the item view. It is recycled afterwards because MotionEvent instances are pooled.
     */
    private static void touch(RecyclerView.ViewHolder holder, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        holder.itemView.dispatchTouchEvent(event);
        event.recycle();
    }
}
