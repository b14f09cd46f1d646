/*
 * Sets the spacing around each item of a grid or staggered-grid RecyclerView. getItemOffsets picks
 * a path by layout manager type. Edge columns get the full left or right margin, and inner sides
 * get half of the middle gap, so two neighbouring items add up to the whole gap. The first row
 * gets a doubled top so its top matches the gaps between rows. Each call overwrites the shared
 * mTopVert field before it is read.
 */
package com.valrinor.talvario.helpers.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.widget.ExpandStaggeredManager;

/**
 * Grid 及 StaggeredGrid 布局的间距
 */
public class RecyclerGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Top offset for the item being measured; it is reset on every call and holds nothing between
     * items.
     */
    public int mTopVert;
    public int mLeft;
    public int mRight;
    /**
     * These hold half of the requested middle gaps, because each item on either side of a gap adds
     * its own half.
     */
    public int mMiddleHorz;
    public int mMiddleVert;

    public RecyclerGridSpaceItemDecoration(int space) {
        // The middle gap is doubled here and halved in the main constructor, so each inner side
        // gets the full space: with space 8, edges get 8 and columns are 16 apart.
        this(space, space, space << 1);
    }

    public RecyclerGridSpaceItemDecoration(int left, int right, int middle) {
        this(left, right, middle, middle);
    }

    public RecyclerGridSpaceItemDecoration(int left, int right, int middleHorz, int middleVert) {
        mLeft = left;
        mRight = right;
        // The shift truncates odd values, so a middle of 9 gives 4 per side and an 8 pixel gap.
        mMiddleHorz = middleHorz >> 1;
        mMiddleVert = middleVert >> 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Any manager that is not ExpandStaggeredManager goes to the grid path, which casts to
        // GridLayoutManager.
        if (parent.getLayoutManager() instanceof ExpandStaggeredManager) {
            updateRectForStaggeredGridLayout(outRect, view, parent);
        } else {
            updateRectForGridLayout(outRect, view, parent);
        }

    }

    /**
     * 更新，适应于StaggeredGridLayoutManager
     */
    public final void updateRectForStaggeredGridLayout(Rect outRect, View view, RecyclerView parent) {
        int SpanCount = ((ExpandStaggeredManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);

        // With one column there is no first-row case: every item gets mMiddleVert above and below,
        // so the top edge gets only half a gap.
        if (SpanCount == 1) {
            outRect.set(mLeft, mMiddleVert, mRight, mMiddleVert);
            return;
        }

        // The first SpanCount positions are taken as the first row. With middleVert 12 the half is
        // 6, so first-row items get 12 on top and later rows get 6 plus 6 from the item above.
        if (position <= SpanCount - 1) {
            mTopVert = mMiddleVert * 2;
        } else {
            mTopVert = 0;
        }
        //只需要手动取列数
        int positionOnRow = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % SpanCount;
        // The column comes from the span index, since staggered items fill whichever column is
        // shortest rather than following position order.
        if (positionOnRow == 0) {
            outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
        } else if (positionOnRow == SpanCount - 1) {
            outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
        } else {
            outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
        }
    }


    /**
     * 适用于GridLayoutManager
     */
    public final void updateRectForGridLayout(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildLayoutPosition(view);
        int SpanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        if (position <= SpanCount - 1) {
            mTopVert = mMiddleVert * 2;
        } else {
            mTopVert = 0;
        }

        if (SpanCount == 1) {
            outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
        } else {
            // The column is derived from the adapter position. This assumes each item takes one
            // span: with 3 spans, position 7 gives 1, a middle column.
            int positionOnRow = position % SpanCount;
            if (positionOnRow == 0) {
                outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
            } else if (positionOnRow == SpanCount - 1) {
                outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
            } else {
                outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
            }
        }

    }


}
