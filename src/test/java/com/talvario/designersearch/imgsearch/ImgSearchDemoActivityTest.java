/*
 * Checks the image search demo screen and the pieces it is built from. On a 1080x1920 mdpi screen
 * the demo shows three anchors, selects the first anchor's box, crops it into a one-item strip and
 * moves the box to a tapped anchor. Dragging the box moves it by the finger's offset and sends one
 * broadcast on the app-local bus when the drag ends. A bare RectView keeps a dragged box inside
 * its drag area and ignores touches that start outside the box.
 */
package com.talvario.designersearch.imgsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designersearch.R;
import com.talvario.designersearch.databinding.FragmentImagesearchBinding;
import com.talvario.designersearch.imgsearch.activity.ImgSearchDemoActivity;
import com.talvario.designersearch.imgsearch.widget.ObservableScrollView;
import com.talvario.designersearch.imgsearch.widget.RectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The image search demo screen (fixed anchors over a picture) and the image search layout with its sliding panel. */
@RunWith(RobolectricTestRunner.class)
public class ImgSearchDemoActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void theDemoCropsTheFirstAnchorAndMovesTheSelectionToATappedAnchor() {
        ActivityController<ImgSearchDemoActivity> controller = Robolectric.buildActivity(ImgSearchDemoActivity.class).setup();
        ImgSearchDemoActivity activity = controller.get();

        FrameLayout anchors = activity.findViewById(R.id.anchor_layer);
        assertEquals(3, anchors.getChildCount());
        FrameLayout rectLayer = activity.findViewById(R.id.rect_view_layer);
        RectView rectView = (RectView) rectLayer.getChildAt(0);
        // The first anchor's box, 400 wide and 300 high, is selected on start.
        assertEquals(new RectF(100, 100, 500, 400), rectView.getSelectRect());

        // The strip shows the first anchor's box cut out of the 108x192 picture on a 1080x1920 screen.
        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        assertEquals(1, strip.getAdapter().getItemCount());
        RecyclerView results = activity.findViewById(R.id.rv_result);
        assertEquals(169, results.getAdapter().getItemCount());
        // The strip is measured and laid out by hand so that it has a child view to read the crop
        // from.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        ImageView cropView = strip.getChildAt(0).findViewById(R.id.img);
        Bitmap crop = ((android.graphics.drawable.BitmapDrawable) cropView.getDrawable()).getBitmap();
        // The picture is a tenth of the screen, so the 400x300 box crops to 40x30 pixels.
        assertEquals(40, crop.getWidth());
        assertEquals(30, crop.getHeight());

        // Tapping the third anchor moves the selection to that anchor's box.
        anchors.getChildAt(2).performClick();
        assertEquals(new RectF(600, 200, 700, 400), rectView.getSelectRect());

        // Dragging the box moves it, and the end of the drag goes out on the app-local bus.
        final List<RectF> changed = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast carries the box as a RectF under EXTRA_RECT.
                changed.add((RectF) intent.getParcelableExtra(RectView.EXTRA_RECT));
            }
        };
        LocalBroadcastManager bus = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        bus.registerReceiver(receiver, new IntentFilter("action_rect_changed"));
        // Scrolling the picture sets the drag area to what is visible of it.
        ObservableScrollView scroll = activity.findViewById(R.id.top_container);
        scroll.scrollTo(0, 10);
        // The finger goes down at (650, 300), inside the box (600, 200, 700, 400), and moves by
        // (-40, +50), so the box becomes (560, 250, 660, 450).
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 650, 300));
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 610, 350));
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 610, 350));
        // LocalBroadcastManager delivers through the main looper, so it is idled before the
        // receiver's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new RectF(560, 250, 660, 450), rectView.getSelectRect());
        // Exactly one broadcast arrives for the whole drag, and it carries the final box.
        assertEquals(1, changed.size());
        assertEquals(new RectF(560, 250, 660, 450), changed.get(0));
        bus.unregisterReceiver(receiver);
        controller.pause().stop().destroy();
    }

    @Test
    public void aDragStopsAtTheEdgeOfTheDragArea() {
        RectView rectView = new RectView(RuntimeEnvironment.getApplication());
        // A 200x100 box inside a drag area that runs from (-15, -15) to (400, 400).
        rectView.setSelectRect(new RectF(100, 100, 300, 200));
        rectView.setDragRect(new RectF(-15, -15, 400, 400));
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 150));
        // The move of (+300, -130) would put the box at (400, -30, 600, 70). Held inside the drag
        // area with its size kept, it stops with its right edge at 400 and its top at -15, giving
        // (200, -15, 400, 85).
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 450, 20));
        assertEquals(new RectF(200, -15, 400, 85), rectView.getSelectRect());
        // A touch outside the box starts no drag.
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 450, 20));
        // (10, 300) lies outside the box, now at (200, -15, 400, 85), so the following move leaves
        // the box where it was.
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 300));
        rectView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 350));
        assertEquals(new RectF(200, -15, 400, 85), rectView.getSelectRect());
    }

    @Test
    public void theImageSearchLayoutBindsItsViewsInsideTheSlidingPanel() {
        Context context = RuntimeEnvironment.getApplication();
        FragmentImagesearchBinding binding = FragmentImagesearchBinding.inflate(LayoutInflater.from(context), null, false);
        assertNotNull(binding.rectView);
        assertNotNull(binding.anchorView);
        // The flScrooll view sits directly inside the sliding panel.
        assertEquals(binding.slideUpPanelLayout, binding.flScrooll.getParent());
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        binding.getRoot().layout(0, 0, 720, 1280);
        // After a 720x1280 layout, the scroll view spans the full width.
        assertEquals(720, binding.scrollview.getWidth());
    }
}
