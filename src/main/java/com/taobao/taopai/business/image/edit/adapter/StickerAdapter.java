/*
 * Shows stickers as a RecyclerView list of images loaded by URL through the Pissarro image loader.
 * A tap reaches the AdapterView.OnItemClickListener with the row position, and the listener can
 * pass that position to getItem to get the tapped Paster.
 */
package com.taobao.taopai.business.image.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.Paster;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    /**
     * Starts empty. The second constructor stores the caller's list reference itself, so a null
     * list would make getItemCount throw.
     */
    private List<Paster> mStickers = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One options object is shared by every row: placeholder 0 and loading as a network image.
     */
    private ImageOptions mOptions = new ImageOptions.Builder().placeholder(0).asNetworkImage().build();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public StickerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public StickerAdapter(Context context, List<Paster> stickers) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mStickers = stickers;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.taopai_bottom_sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        Paster paster = mStickers.get(position);
        // Each bind loads a new URL into the recycled view, so a reused row shows the sticker for
        // its current position.
        Pissarro.getImageLoader().display(paster.getImgUrl(), mOptions, holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mStickers.size();
    }

    /**
     * Uses the same list as the rows, so an out-of-range position throws instead of returning
     * null.
     */
    public Paster getItem(int position) {
        return mStickers.get(position);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.sticker_imageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // During a layout change the position is RecyclerView.NO_POSITION (-1); such
                    // taps are ignored.
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The parent is null and the position is passed as both position and id.
                        mOnItemClickListener.onItemClick(null, view, getAdapterPosition(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
