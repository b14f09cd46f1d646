package com.taobao.taopai.business.filter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video editor's filter list spacing: a small gap between items, none before the first. */
public class FilterItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public FilterItemDecoration(Context context) {
        gap = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : gap, 0, 0, 0);
    }
}
