/*
 * Scrolls a recycler view downward by itself, one pixel per tick, and ignores all touch input.
 * AutoScrollTask reposts itself every 16 ms, about 60 px per second, as long as both mRunning and
 * mCanRun are true. Clearing either flag ends the loop at the next tick.
 */
package com.talvario.valrinor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.taobao.uikit.feature.view.TRecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends TRecyclerView {

    public boolean mRunning;
    public boolean mCanRun;
    public AutoScrollTask mAutoScrollTask = new AutoScrollTask(this);

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static class AutoScrollTask implements Runnable {
        /**
         * A weak reference, so a pending post does not keep a detached view alive; once the view
         * is collected the task stops.
         */
        public final WeakReference<AutoScrollRecyclerView> mReference;

        public AutoScrollTask(AutoScrollRecyclerView cyclerView){
            mReference = new WeakReference<>(cyclerView);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.mRunning && recyclerView.mCanRun) {
                recyclerView.scrollBy(0, 1);
                // Reposts the view's own mAutoScrollTask instance, so one task object drives the
                // whole loop.
                recyclerView.postDelayed(recyclerView.mAutoScrollTask, 16);
            }
        }
    }

    /**
     * Consumes every touch without calling super, so the user cannot drag or fling the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }

}
