package com.taobao.taopai.business.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the video SDK's SpaceItemDecoration: pads the timeline's ends by half its width, so its first and last frames can reach the centre line. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int half = parent.getWidth() / 2;
        outRect.set(position == 0 ? half : 0, 0, position == state.getItemCount() - 1 ? half : 0, 0);
    }
}
