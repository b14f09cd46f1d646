/*
 * Sets up a TPSelectFragmentView for a five-second video, placed in a LinearLayout with a 500 by
 * 100 px layout param. Its left handle is dragged by a down event at x=0 and an up event at x=100.
 * onDragEnd records video.startTime, so the view must write the new start into the same TPVideo
 * before it calls back.
 */
package com.taobao.taopai.business.edit.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPSelectFragmentViewTest {

    @Test
    public void releasingTheLeftHandleReportsTheMovedStart() {
        TPVideo video = new TPVideo();
        // Times here are in microseconds: 5_000_000 is the five-second end, set as both the raw
        // and the current end.
        video.rawEndTime = video.endTime = 5_000_000L;
        TPSelectFragmentView clip = new TPSelectFragmentView(RuntimeEnvironment.getApplication());
        clip.setImageWidth(100);
        clip.setClipIndex(video, 5f);
        new LinearLayout(clip.getContext()).addView(clip, new LinearLayout.LayoutParams(500, 100));
        List<Long> starts = new ArrayList<>();
        clip.setOnDragListener(new TPSelectFragmentView.OnDragListener() {
            public void onDragStart() {}
            // Reads the start from the shared TPVideo, not from the view.
            public void onDragEnd(TPSelectFragmentView v) { starts.add(video.startTime); }
            public void onDragLeft(int diffLength) {}
            public void onDragRight(int diffLength) {}
        });

        // 100 px at 500 px over 5 s is one second.
        View left = clip.findViewById(R.id.left_drag_view);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, so the up
        // event is 100 px to the right of the down event with no move between them.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 0, 0));

        // Exactly one drag end, with the start moved from 0 to 1_000_000 µs.
        assertEquals(List.of(1_000_000L), starts);
    }
}
