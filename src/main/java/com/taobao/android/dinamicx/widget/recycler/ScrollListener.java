/*
 * Keeps running scroll totals for a RecyclerView and reports them to a DXRecyclerLayout. Each
 * onScrolled step posts a scroll event with the step and the totals. Each switch to idle posts a
 * scroll-stop event and calls onScrollIdle. Both callbacks then pass through to the delegate, if
 * one is set.
 */
package com.taobao.android.dinamicx.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXRecyclerEvent;
import com.taobao.android.dinamicx.widget.DXRecyclerLayout;

/**
 * Forwards scroll events to the recycler layout and to an optional delegate listener.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private static final long DXCONSTANT_DX_ONSCROLL = 5288751146867425108L;
    private static final long DX_EVENT_SCROLLSTOP = 2691126191158604142L;

    int totalDy;
    int totalDx;
    int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    int lastDy = -1;
    /**
     * A single event instance is overwritten and posted again on every onScrolled call; no new
     * event is built per step.
     */
    protected DXRecyclerEvent scrollEvent = new DXRecyclerEvent(DXCONSTANT_DX_ONSCROLL);
    private DXRecyclerLayout layout;

    public ScrollListener(DXRecyclerLayout layout) {
        this.layout = layout;
    }

    public void setDelegate(RecyclerView.OnScrollListener delegate) {
        delegateListener = delegate;
    }

    private RecyclerView.OnScrollListener delegateListener;


    /**
     * Call this when scrolling should start again from zero. Otherwise the totals keep adding up
     * across every scroll.
     */
    public void reset() {
        lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
        lastDy = -1;
        totalDx = totalDy = 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // nudge by one pixel when a fling settles
        if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING
                && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // lastDy starts at -1 and is updated on each onScrolled. A settle before any scroll,
            // or after an upward or zero step, therefore nudges upward.
            recyclerView.scrollBy(0, lastDy > 0 ? 1 : -1);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layout != null) {
            layout.postEvent(new DXEvent(DX_EVENT_SCROLLSTOP));
            layout.onScrollIdle(recyclerView);
        }
        // This is saved only after the settle check above, so that check sees the previous state
        // rather than the new one.
        lastScrollState = newState;

        if (delegateListener != null) {
            delegateListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.getLayoutManager();

        // lastDy is recorded even when it is zero, and the settle nudge above then treats that as
        // upward.
        lastDy = dy;
        if (dx != 0 || dy != 0) {
            totalDx += dx;
            totalDy += dy;
        }
        scrollEvent.setDx(dx);
        scrollEvent.setDy(dy);
        scrollEvent.setOffsetX(totalDx);
        scrollEvent.setOffsetY(totalDy);
        if (layout != null) {
            scrollEvent.setEventParams(layout.getEventParams());
            scrollEvent.setRecyclerLayout(layout);
            layout.postEvent(scrollEvent);
        }

        if (delegateListener != null) {
            delegateListener.onScrolled(recyclerView, dx, dy);
        }
    }


}
