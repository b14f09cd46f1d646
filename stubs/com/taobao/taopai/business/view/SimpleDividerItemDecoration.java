/*
 * The same last-item test drives both offset and drawing, placing the drawable at each child's
 * right edge; a null drawable gives no gap.
 */
package com.taobao.taopai.business.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video SDK's SimpleDividerItemDecoration: the drawable between neighbouring items of a horizontal list. */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public SimpleDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, divider == null || last ? 0 : divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int left = child.getRight();
            divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
        }
    }
}
