/*
 * Smooth-scrolls a list so the target item ends up centred: smoothScrollToPosition clamps the
 * requested position and starts a CenterSmoothScroller, which centres the view at a fixed speed.
 */
package com.talvario.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class DesignerCenterLayoutManager extends DesignerLinearLayoutManager {

    private int edgeCount = 1;

    public DesignerCenterLayoutManager(Context context) {
        super(context);
    }

    public DesignerCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        // With edgeCount 1 this clamps into [0, itemCount - 1]: with 10 items, -3 becomes 0 and 12
        // becomes 9. With 0 items, any position of 1 or more gives -1, which the check below turns
        // into 0.
        if (position < edgeCount) {
            smoothScroller.setTargetPosition(0);
        } else if (position >= getItemCount() - edgeCount) {
            smoothScroller.setTargetPosition(getItemCount() - 1);
        } else {
            smoothScroller.setTargetPosition(position);
        }
        if (smoothScroller.getTargetPosition() == -1) {
            smoothScroller.setTargetPosition(0);
        }
        startSmoothScroll(smoothScroller);

    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the box centre minus the view centre: a box of
         * 0..1000 and a view at 800..1000 give 500 - 900 = -400, moving the view 400 pixels toward
         * the start.
         */
        @Override
        public int calculateDtToFit(int viewStart,
                                    int viewEnd,
                                    int boxStart,
                                    int boxEnd,
                                    int snapPreference) {
            // 让目标 view 的中心对齐容器中心
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);

        }

        /**
         * 0.3 ms per pixel regardless of screen density, so a 1000-pixel scroll takes about 300
         * ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //设置滑动速度.
            return 0.3f;
        }
    }
}
