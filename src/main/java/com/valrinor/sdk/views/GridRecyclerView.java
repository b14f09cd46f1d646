/*
 * A RecyclerView that never intercepts touches from its children and consumes the touches it gets
 * without its own drag scrolling, and that offers one-call setters for linear, vertical grid or
 * vertical staggered layouts.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.widget.ExpandStaggeredManager;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch to the child views under the finger.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Super is not called, so touches that reach the list are consumed but do not scroll it;
        // position changes come from setScrollToPosition.
        return true;
    }

    public void setLinearLayout(int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Orientation should be RecyclerView.HORIZONTAL or VERTICAL; other values make the manager
        // throw.
        layoutManager.setOrientation(orientation);
        setLayoutManager(layoutManager);
    }

    public void setGridLayout(int span) {
        // Span must be at least 1 or GridLayoutManager throws; orientation is always vertical
        // here.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), span);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public void setScrollToPosition(int position) {
        scrollToPosition(position);
    }

    public void setStaggeredGridLayout(int span) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new ExpandStaggeredManager(span, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(staggeredGridLayoutManager);
    }
}
