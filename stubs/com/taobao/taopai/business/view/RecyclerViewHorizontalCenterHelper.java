package com.taobao.taopai.business.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the video SDK's RecyclerViewHorizontalCenterHelper: pads the first and last items
 * of a horizontal list so that either end can scroll to the middle of the list; the centred window
 * is the given width, or the item's own width where none is given.
 */
public class RecyclerViewHorizontalCenterHelper extends RecyclerView.ItemDecoration {
    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        int window = width > 0 ? width : view.getLayoutParams() != null && view.getLayoutParams().width > 0
                ? view.getLayoutParams().width : view.getMeasuredWidth();
        int pad = Math.max(0, (parent.getWidth() - window) / 2);
        if (position == 0) {
            outRect.left = pad;
        }
        if (position == count - 1) {
            outRect.right = pad;
        }
    }
}
