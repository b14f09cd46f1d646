/*
 * Computes horizontal offsets for staggered-grid items so that every column gets the same content
 * width, with a fixed gap between columns and separate left and right edge margins. Full-span
 * items get only the edge margins, and only when includeEdge is set. Each call reads the child's
 * span index and splits that span's share of the parent width into a left offset, the content
 * width and a right offset.
 */
package com.taobao.android.dinamicx.widget.recycler;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeLeft;
    private int edgeRight;
    private int spanCount;
    private boolean includeEdge;


    public SpaceItemDecoration( int spacing, int edgeLeft, int edgeRight, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeLeft = edgeLeft;
        this.edgeRight = edgeRight;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Children of other layout managers keep whatever outRect already holds.
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        // Full-span items skip the column math, so without includeEdge they get no offset at all.
        if (p.isFullSpan()){
            if (includeEdge){
                outRect.left = edgeLeft;
                outRect.right = edgeRight;
            }

            return;
        }

        // Guards the divisions below against a zero or negative span count.
        if (spanCount <= 0) return;

        int width = parent.getWidth();
        int itemWidth = width / spanCount;
        // Example: width 1080, 3 spans, spacing 20, edges 30 and 30 give itemWidth 360 and
        // itemRealWidth (1080-40-60)/3 = 326. The left offsets are then 30 for the first column,
        // 16 for the middle and 4 for the last. Right takes the rest of each span.
        int itemRealWidth = (width - (spanCount-1)*spacing - edgeLeft - edgeRight) / spanCount;



        int columnIndex = p.getSpanIndex();
        if (columnIndex == 0){
            outRect.left = edgeLeft;
        }else if (columnIndex == spanCount - 1){
            outRect.left = itemWidth - edgeRight - itemRealWidth;
        }else{
            outRect.left =  spacing - (itemWidth - itemRealWidth - edgeLeft);
        }
        // Right is whatever is left, so left plus content plus right always equals itemWidth.
        outRect.right = itemWidth - outRect.left - itemRealWidth;

    }
}
