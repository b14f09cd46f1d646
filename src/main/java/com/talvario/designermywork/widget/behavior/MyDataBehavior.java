/*
 * Keeps the child view moving in step with an AppBarLayout inside a CoordinatorLayout. The app
 * bar's first reported Y becomes the origin, and every later change shifts the child by the same
 * distance through translationY, while layout pins the child at the parent's top-left.
 */
package com.talvario.designermywork.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class MyDataBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Y of the app bar at the first change, used as the origin; meaningful only once initialized
     * is true.
     */
    private float initialY;
    private boolean initialized = false;

    public MyDataBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDataBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        float offset = dependency.getY();
        if (!initialized) {
            //第一次执行记录原点Y
            initialized = true;
            initialY = offset;
        }
        // Example: the first call sees Y 0, and the bar later scrolls to -150, so the child is
        // translated by -150 and keeps its distance to the bar.
        float translationY = offset - initialY;
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Places the child at the parent's top-left with its measured size; returning true tells
        // CoordinatorLayout not to apply its default layout.
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        return true;
    }
}
