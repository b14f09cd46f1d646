/*
 * Supplies a RecyclerView with one image cell per FrameInfo, each sized from a shared base frame
 * width scaled by that frame's ratio. Every bind recomputes the cell width, picks a corner radius
 * from the list position, and shows either the frame's bitmap or one placeholder drawable,
 * depending on the mode fixed at construction.
 */
package com.taobao.taopai.business.module.seekLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.ihomed.ResourceIds;

import java.util.List;

public class ClipVideoFrameAdapter extends RecyclerView.Adapter {
    /**
     * One cell's content: bitmap is shown only in TYPE_VIDEO mode, and widthRatio scales the cell
     * width at bind time.
     */
    public static class FrameInfo {
        public Bitmap bitmap;
        public float widthRatio = 1; // 相对预先设定的frame宽度的比例
    }

    /**
     * Chosen once per adapter, not per item; getItemViewType is not overridden, so all cells share
     * one layout.
     */
    public enum Type{
        TYPE_MUSIC,
        TYPE_VIDEO
    }

    private final class FrameViewHolder extends RecyclerView.ViewHolder {
        public CustomRoundUrlImageView image;

        FrameViewHolder(View itemView) {
            super(itemView);
            image = (CustomRoundUrlImageView) itemView.findViewById(ResourceIds.id.id_image);

            // Gives a fresh holder the base width; onBindViewHolder sets the width again for each
            // position.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image.getLayoutParams();
            params.width = (int)frameWidth;
            image.setLayoutParams(params);
        }
    }

    /**
     * Kept by reference from the constructor, so getItemCount and binding read the caller's list
     * as it is at that moment.
     */
    private List<FrameInfo> frames;
    private float frameWidth;
    private Context context;

    private Type viewType = Type.TYPE_VIDEO;
    private int placeholderRes = ResourceIds.drawable.taopai_music_wave_frame;





    /**
     *
     * @param type video 显示bitmap 模式
     *             music 显示 placeholderRes 图片
     */
    public ClipVideoFrameAdapter(List<FrameInfo> frames,float frameWidth,Context context,Type type,int placeholderRes) {
        this.frames = frames;
        this.frameWidth = frameWidth;
        this.context = context;
        this.viewType = type;
        this.placeholderRes = placeholderRes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.item_tp_clip_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder frameHolder = (FrameViewHolder) holder;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)frameHolder.image.getLayoutParams();
        // Holders are reused, so the width must be reset on every bind, or a cell would keep a
        // previous frame's scaled width. The int cast truncates: base 100 and ratio 0.335 give 33.
        if (frames.get(position).widthRatio != 1) {
            params.width = (int)(frameWidth * frames.get(position).widthRatio);
            Log.e("tpdev","----->"+params.width+"--->"+frameWidth);
        } else {
            params.width = (int)frameWidth;
        }
        frameHolder.image.setLayoutParams(params);

        CustomRoundRectFeature feature = new CustomRoundRectFeature();
        // Position 0 is tested first, so a single item gets the first radii array. The first and
        // last items get distinct radii arrays, and every middle item gets zero radius on both
        // axes.
        if(position == 0){
            feature.setRadii(new float[]{15,15,0,0,0,0,15,15});
            frameHolder.image.addRoundRectFeature(feature);
        }else if(position == getItemCount()-1){
            feature.setRadii(new float[]{0,0,15,15,15,15,0,0});
            frameHolder.image.addRoundRectFeature(feature);
        }else{
            feature.setRadiusX(0);
            feature.setRadiusY(0);
            frameHolder.image.addRoundRectFeature(feature);

        }


        // Music mode ignores the frame's bitmap and loads placeholderRes through the constructor's
        // context for every cell.
        if(viewType == Type.TYPE_VIDEO){
            frameHolder.image.setImageBitmap(frames.get(position).bitmap);
        } else {
            frameHolder.image.setImageDrawable(ContextCompat.getDrawable(context,placeholderRes));
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
}
