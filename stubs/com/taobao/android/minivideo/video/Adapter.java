/** Stand-in for the mini-app video module's frame Adapter: a strip of the extracted frames, read from the frame folder, each as wide as set. */
package com.taobao.android.minivideo.video;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.FrameHolder> {
    private final Context context;
    private final List<Data> dataList;
    private String frameDir = "";
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public Adapter(Context context, List<Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public List<Data> getDataList() {
        return dataList;
    }

    public void setFrameDir(String frameDir) {
        this.frameDir = frameDir == null ? "" : frameDir;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FrameHolder(image);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        holder.itemView.getLayoutParams().width = itemWidth;
        ((ImageView) holder.itemView).setImageBitmap(
                BitmapFactory.decodeFile(frameDir + dataList.get(position).getFileName()));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
