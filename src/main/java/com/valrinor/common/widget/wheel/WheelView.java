/*
 * A vertical picker that rebuilds its rows from the adapter whenever the adapter, the row count,
 * the current item or the adapter's data changes. rebuild lays out rows of equal weight around
 * currentItem and fills slots outside the item range with the adapter's empty item. onTouchEvent
 * turns a drag into whole-item steps through setCurrentItem, which tells the changing listeners. A
 * tap without a drag becomes a click on the row under the finger. The scrolling listeners hear
 * when each drag starts and when it finishes.
 */
package com.valrinor.common.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valrinor.common.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the current item in the middle with VISIBLE_ITEMS / 2 neighbours on
 * each side (dimmed), moves one item per item height dragged, and picks the tapped item through
 * the clicking listeners.
 */
public class WheelView extends LinearLayout {
    static final int VISIBLE_ITEMS = 5;
    private int visibleItems = VISIBLE_ITEMS;
    private static final float NEIGHBOUR_ALPHA = 0.4f;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * lastY is the drag reference and moves only by whole item heights. downY stays at the press
     * point and decides whether a drag has begun.
     */
    private float lastY;
    private float downY;
    /**
     * This becomes true once the finger has moved more than half an item from the press, and it
     * stays true until the finger is lifted or the gesture is cancelled.
     */
    private boolean scrolling;

    /**
     * This is registered with the current adapter only. A data change rebuilds the rows, which
     * also clamps currentItem into the new item range.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered so its later changes no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuild();
    }

    /** How many rows show at once (VISIBLE_ITEMS unless set); the current item is the middle one. */
    public void setVisibleItems(int count) {
        // There is always at least one row, so itemHeight never divides by zero.
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index, kept within the adapter's items; the changing listeners hear of a real
     * change only. Without an adapter or items nothing happens.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // With 10 items, an index of 12 gives 9 and -3 gives 0.
        int target = Math.max(0, Math.min(index, count - 1));
        if (target == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = target;
        rebuild();
        // Listeners are called on a copy, so one that adds listeners during the callback does not
        // break the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With no items, min gives -1 and max brings it back to 0.
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        int half = visibleItems / 2;
        // With 5 rows, half is 2 and the offsets run from -2 to 2. With 4 rows they run from -2 to
        // 1, one more row above the middle than below.
        for (int offset = -half; offset < visibleItems - half; offset++) {
            int index = currentItem + offset;
            View item = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // Skipping a null row leaves fewer rows, and each remaining one grows to share the
            // height.
            if (item == null) {
                continue;
            }
            // The tag holds the adapter index, which is out of range for empty rows.
            item.setTag(index);
            item.setAlpha(offset == 0 ? 1f : NEIGHBOUR_ALPHA);
            // Zero height with weight 1 splits the wheel's height equally among the rows.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private float itemHeight() {
        // This is at least one pixel, so touch maths before layout (height 0) does not divide by
        // zero.
        return Math.max(1f, getHeight() / (float) visibleItems);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scrolling = false;
                if (getParent() != null) {
                    // This stops the parent from taking the vertical drag as its own scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // With a height of 500 and 5 rows, an item is 100 high, so scrolling starts once
                // the finger is more than 50 from the press.
                if (!scrolling && Math.abs(event.getY() - downY) > itemHeight() / 2) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                // The cast truncates toward zero: dy 250 with items 100 high gives 2 steps, and
                // -150 gives -1.
                int steps = (int) (dy / itemHeight());
                if (scrolling && steps != 0) {
                    // Dragging down shows earlier items.
                    setCurrentItem(currentItem - steps, false);
                    // Only the steps used are taken off, so a drag of 250 moves lastY by 200 and
                    // the 50 left over counts toward the next step.
                    lastY += steps * itemHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag that ends never counts as a click.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Tapping at y 320 in a wheel 500 high gives row 3, which is index currentItem
                    // + 1 with 5 rows. Taps on empty rows outside the range are ignored.
                    int row = (int) (event.getY() / itemHeight());
                    int index = currentItem + row - visibleItems / 2;
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
