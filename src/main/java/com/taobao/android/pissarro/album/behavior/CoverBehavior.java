/*
 * CoordinatorLayout behavior that lays out its view horizontally centred in the parent with its
 * top at offset. It also declares a dependency on any sibling whose behavior is a TargetBehavior,
 * so CoordinatorLayout calls it whenever that sibling changes.
 */
package com.taobao.android.pissarro.album.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoverBehavior extends CoordinatorLayout.Behavior<View> {

    private int offset;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        // Checked through the sibling's layout params, so only a view that was given a
        // TargetBehavior counts as a dependency.
        if (behavior instanceof TargetBehavior) {
            // 此时我们只关心和TargetBehavior配合的TargetView
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof TargetBehavior) {
            alignWithTarget((TargetBehavior) behavior, child);
            return true;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void alignWithTarget(TargetBehavior behavior, View child) {
        // todo: 让CoverBehavior的view与targetView的behavior配合
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int width = parent.getWidth();
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        // Example: a parent width of 1080 and a child width of 400 give left 540 - 200 = 340 and
        // right 740; with an odd child width, integer halving drops one pixel.
        int widthCenter = width / 2;
        int childWidthHalf = childWidth / 2;
        child.layout(widthCenter - childWidthHalf, offset, widthCenter + childWidthHalf, offset + childHeight);
        // Returning true stops CoordinatorLayout from doing its own layout of this child.
        return true;
    }
}
