/*
 * Exercises GPUFrameLayout under Robolectric. Measuring with UNSPECIFIED specs must keep a child's
 * fixed layout size. A new ACTION_DOWN on a second child must send ACTION_CANCEL to the child that
 * held the earlier gesture.
 */
package com.taobao.gpuviewx.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPUViewGroupTest {

    @Test
    public void aFixedSizeChildKeepsItsSizeWhenTheParentIsMeasuredUnspecified() {
        GPUFrameLayout parent = new GPUFrameLayout();
        GPUView child = new GPUView();
        parent.addView(child, new GPUFrameLayout.LayoutParameter(120, 40));

        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        parent.measure(unspecified, unspecified);

        assertEquals(120, (int) child.getMeasuredSize().width);
        assertEquals(40, (int) child.getMeasuredSize().height);
    }

    @Test
    public void aNewDownOnAnotherChildCancelsTheGestureOfTheEarlierOne() {
        GPUFrameLayout parent = new GPUFrameLayout();
        List<Integer> firstActions = new ArrayList<>();
        GPUView first = new GPUView();
        first.setOnTouchListener((view, ev) -> {
            firstActions.add(ev.getAction());
            return true;
        });
        GPUView second = new GPUView();
        second.setOnTouchListener((view, ev) -> true);
        parent.addView(first, new GPUFrameLayout.LayoutParameter(100, 100));
        parent.addView(second, new GPUFrameLayout.LayoutParameter(100, 100));
        // The first four arguments place the two children side by side, 0 to 100 and 100 to 200,
        // so x 50 hits the first and x 150 the second. The last two arguments are the same in both
        // calls.
        first.layout(0, 0, 100, 100, 200, 100);
        second.layout(100, 0, 200, 100, 200, 100);

        MotionEvent downOnFirst = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0);
        // The second down comes 20 ms later with no up in between, so the first gesture is still
        // open when it arrives.
        MotionEvent downOnSecond = MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 150, 50, 0);
        parent.dispatchTouchEvent(downOnFirst);
        parent.dispatchTouchEvent(downOnSecond);

        // The first listener returned true for its down, so it held the gesture. It must get
        // exactly a down and then a cancel, never the second down.
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), firstActions);
    }
}
