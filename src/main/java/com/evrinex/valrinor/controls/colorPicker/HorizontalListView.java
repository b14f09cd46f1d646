/*
 * fillFromAdapter turns every adapter item into a child view at once, and any adapter change
 * rebuilds them all. onMeasure measures each child at natural size and records the total column
 * width in mContentWidth; onLayout places the children column by column from the top. Scrolling
 * moves the view's own scroll offset, which scrollToX keeps between 0 and mContentWidth minus the
 * view width, so it relies on a measure having run. The gesture detector turns drags into
 * scrolling and taps into item clicks, and onInterceptTouchEvent takes the gesture from the
 * children once a drag begins.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * A strip of the adapter's items laid out side by side (in mNumRows rows, filled column by
 * column) that scrolls sideways with a drag; a tap on an item is reported through the item click
 * listeners, and setSelection scrolls the item into view.
 */
public class HorizontalListView extends TwoWayAdapterView<ListAdapter> {

    public ListAdapter mAdapter;
    /**
     * Rows per column; anything below 1 is treated as 1 when measuring and laying out.
     */
    public int mNumRows = 1;
    public int mSelectedPosition = INVALID_POSITION;
    /**
     * Set in onMeasure; until then it is 0 and scrollToX pins the strip at the start.
     */
    public int mContentWidth;
    /**
     * True once a drag has begun in the current gesture; every new touch-down clears it.
     */
    public boolean mScrolling;
    public final GestureDetector mGestureDetector;

    public final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector tracking the gesture, so it can
                // report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrolling = true;
                // distanceX is the previous x minus the current x, so dragging the finger left
                // gives a positive value and moves the content left with it.
                scrollToX(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are placed in content coordinates, so the tap's view x is shifted by
                // the scroll: scrolled 300 pixels, a tap at x 50 tests x 350.
                return tapAt(e.getX() + getScrollX(), e.getY());
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Stops the old adapter from rebuilding this view after it is replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mSelectedPosition = INVALID_POSITION;
        scrollTo(0, 0);
        fillFromAdapter();
    }

    public void fillFromAdapter() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No view is recycled: each rebuild asks the adapter for a new view for every
                // item.
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // Adding without a layout request per child; the single requestLayout after the
                // loop covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        int index = mSelectedPosition - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /** Marks the item as selected and scrolls it into view. */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedPosition = position;
        // Child index equals adapter position because fillFromAdapter adds every item in order.
        View child = getChildAt(position);
        // Before the first layout the width is 0, so the selection is recorded but nothing
        // scrolls.
        if (child != null && getWidth() > 0) {
            // Scrolls only as far as needed: with width 400 and scroll 0, a child spanning 500 to
            // 600 is off the right, so the scroll becomes 200.
            if (child.getLeft() < getScrollX()) {
                scrollToX(child.getLeft());
            } else if (child.getRight() > getScrollX() + getWidth()) {
                scrollToX(child.getRight() - getWidth());
            }
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public void scrollToX(int x) {
        // With content 1000 wide in a 400 wide view, x is held to 0..600; content narrower than
        // the view gives max 0, so no scrolling.
        int max = Math.max(0, mContentWidth - getWidth());
        scrollTo(Math.max(0, Math.min(max, x)), 0);
    }

    public boolean tapAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                mSelectedPosition = i;
                // i is both the child index and the adapter position.
                return performItemClick(child, i, mAdapter.getItemId(i));
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScrolling = false;
        }
        mGestureDetector.onTouchEvent(ev);
        // Returning true once dragging takes the remaining events away from the touched child, so
        // a drag that starts on an item scrolls the strip instead.
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled strip ignores touches, passing them on to its parent.
        if (!isEnabled()) {
            return false;
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit either way, so each reports its natural size.
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rows = Math.max(1, mNumRows);
        int columnWidth = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            columnWidth = Math.max(columnWidth, child.getMeasuredWidth());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A column closes after every rows-th child or at the last one, adding its widest
            // child: with 2 rows and widths 80, 100, 90, the columns are 100 and 90, so the width
            // is 190 plus padding.
            if (i % rows == rows - 1 || i == getChildCount() - 1) {
                width += columnWidth;
                columnWidth = 0;
            }
        }
        mContentWidth = width + getPaddingLeft() + getPaddingRight();
        // Tallest child times the row count, but never more rows than there are children; an empty
        // strip is only its padding.
        int height = rowHeight * Math.min(rows, Math.max(1, getChildCount())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(mContentWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rows = Math.max(1, mNumRows);
        int x = getPaddingLeft();
        int columnWidth = 0;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child keeps its own measured size, so the next child in the column starts right
            // below it, not on a fixed row grid.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            columnWidth = Math.max(columnWidth, child.getMeasuredWidth());
            y += child.getMeasuredHeight();
            // After each full column, x moves right by that column's widest child and y returns to
            // the top.
            if (i % rows == rows - 1) {
                x += columnWidth;
                columnWidth = 0;
                y = getPaddingTop();
            }
        }
    }
}
