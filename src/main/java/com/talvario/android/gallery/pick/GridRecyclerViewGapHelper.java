package com.talvario.android.gallery.pick;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * create desc : 保证 间距大小 相当
 */
public class GridRecyclerViewGapHelper {

    /**
     * Pads the list and adds one gap decoration. Calling it again on the same RecyclerView adds a
     * second decoration, and RecyclerView sums the offsets of both.
     */
    public static void applyGridGap(@NonNull RecyclerView recyclerView, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                                    int spanCount, int spacing) {
        // Lets items scroll through the padding instead of being cut off at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        recyclerView.addItemDecoration(new CommonGridGapDecoration(spanCount, spacing));
    }

    public static class CommonGridGapDecoration extends RecyclerView.ItemDecoration {

        int spanCount;
        int vGap;

        public CommonGridGapDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            // With spanCount or spacing at or below zero, vGap stays 0 and no offsets are
            // applied.
            if (spanCount > 0 && spacing > 0) {
                vGap = spacing;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // Every item gets spacing below it, including the last row.
            outRect.bottom = vGap;
            // Example with spanCount 3 and spacing 12: column 0 gets left 0 and right 8, column 1
            // gets 4 on each side, and column 2 gets left 8 and right 0, so each column gap is 12.
            int column = position % spanCount;
            outRect.left = column * vGap / spanCount;
            outRect.right = vGap - (column + 1) * vGap / spanCount;
        }
    }

}
