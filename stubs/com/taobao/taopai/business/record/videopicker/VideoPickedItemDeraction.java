package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video SDK's picked-video strip spacing: a four-dp gap after each picked video. */
public class VideoPickedItemDeraction extends RecyclerView.ItemDecoration {
    private final int gap;

    public VideoPickedItemDeraction(Context context) {
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, gap, 0);
    }
}
