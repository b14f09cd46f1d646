package com.taobao.taopai.business.record.videopicker;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Stand-in for the video SDK's clip strip adapter: one thumbnail per slot, empty until its frame arrives. */
public class TPClipVideoAdapter extends RecyclerView.Adapter<TPClipVideoAdapter.Holder> {
    /** One slot of the strip and its frame. */
    public static class TPClipVideoInfo {
        public Bitmap bitmap;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    private final List<TPClipVideoInfo> items;

    public TPClipVideoAdapter(List<TPClipVideoInfo> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageBitmap(items.get(position).bitmap);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
