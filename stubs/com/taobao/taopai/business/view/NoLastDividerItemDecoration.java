/*
 * Both overrides skip the final item by adapter position, reserving and drawing the base class's
 * drawable below every other row.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video SDK's NoLastDividerItemDecoration: a divider under each item of a vertical list but the last. */
public class NoLastDividerItemDecoration extends DividerItemDecoration {
    public NoLastDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, divider == null || last ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
