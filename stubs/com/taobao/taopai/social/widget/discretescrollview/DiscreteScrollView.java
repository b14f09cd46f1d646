package com.taobao.taopai.social.widget.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.taobao.taopai.social.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's snapping item strip: a horizontal RecyclerView that settles with
 * one item in the centre, shapes items through the item transformer by their offset from the
 * centre, and reports scroll start, progress and the item it settled on (to the item-changed
 * listeners only when it is another item than before).
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private SnapHelper snapHelper;
    private int itemTransitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onStateChanged(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onScrolledBy();
            }
        });
    }

    /** With slideOnFling a fling may pass several items; without it moves one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransform();
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void removeScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.remove(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPosition = position;
        post(this::applyTransform);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        View snapped = findCentreView();
        if (snapped == null) {
            scrollToPosition(position);
            return;
        }
        int current = getChildAdapterPosition(snapped);
        int distance = (position - current) * Math.max(snapped.getWidth(), 1);
        smoothScrollBy(distance, 0, null, itemTransitionTimeMillis);
    }

    @SuppressWarnings("unchecked")
    private void onStateChanged(int state) {
        View centre = findCentreView();
        ViewHolder holder = centre == null ? null : getChildViewHolder(centre);
        if (holder == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (state == SCROLL_STATE_DRAGGING) {
            for (ScrollStateChangeListener l : scrollStateChangeListeners) {
                l.onScrollStart(holder, position);
            }
        } else if (state == SCROLL_STATE_IDLE) {
            boolean changed = position != currentPosition;
            currentPosition = position;
            for (ScrollStateChangeListener l : scrollStateChangeListeners) {
                l.onScrollEnd(holder, position);
            }
            if (changed) {
                for (OnItemChangedListener l : new ArrayList<>(itemChangedListeners)) {
                    l.onCurrentItemChanged(holder, position);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onScrolledBy() {
        applyTransform();
        View centre = findCentreView();
        if (centre == null || scrollStateChangeListeners.isEmpty()) {
            return;
        }
        ViewHolder newHolder = getChildViewHolder(centre);
        int newPosition = newHolder.getAdapterPosition();
        ViewHolder currentHolder = currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
        float offset = offsetOf(centre);
        for (ScrollStateChangeListener l : scrollStateChangeListeners) {
            l.onScroll(offset, currentPosition, newPosition, currentHolder, newHolder);
        }
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, offsetOf(child));
        }
    }

    /** Offset of the child's centre from the strip's centre, in item widths. */
    private float offsetOf(View child) {
        float width = Math.max(child.getWidth(), 1);
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return (childCentre - getWidth() / 2f) / width;
    }

    private View findCentreView() {
        LayoutManager lm = getLayoutManager();
        View view = snapHelper == null || lm == null ? null : snapHelper.findSnapView(lm);
        if (view == null && getChildCount() > 0) {
            view = getChildAt(0);
        }
        return view;
    }
}
