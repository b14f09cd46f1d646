package com.talvario.designeritemize.ext;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of one size between the cells of a grid: between columns and between rows. Rows that
 * take the whole width get none. With edge spacing on (the default), the outer edges get the same
 * gap (the top one above the first row only); off, the cells touch the list's sides and top.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean edgeSpacingEnabled = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setEdgeSpacingEnabled(boolean edgeSpacingEnabled) {
        this.edgeSpacingEnabled = edgeSpacingEnabled;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each cell gives up the same width in all, so the columns stay equal.
        if (edgeSpacingEnabled) {
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
            outRect.top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
        } else {
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
            outRect.top = 0;
        }
        outRect.bottom = space;
    }
}
