package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video SDK's local-video grid spacing: a one-dp gap on every side of each cell. */
public class VideoPickerItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public VideoPickerItemDecoration(Context context) {
        gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
