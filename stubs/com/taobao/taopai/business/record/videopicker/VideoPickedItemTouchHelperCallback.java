package com.taobao.taopai.business.record.videopicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the video SDK's picked-video reordering: dragging a picked video left or right moves it in the adapter. */
public class VideoPickedItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final VideoPickeredAdapter adapter;

    public VideoPickedItemTouchHelperCallback(VideoPickeredAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
