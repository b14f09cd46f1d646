/*
 * Shows one image per Paster in a RecyclerView and reports taps on that image to an
 * AdapterView.OnItemClickListener by adapter position. Images load through Pissarro's image loader
 * with one ImageOptions built in the constructor. The list is fixed at construction: the
 * one-argument constructor leaves it empty, and no method here replaces it. A click handler can
 * pass the reported position to getPaster to get the tapped sticker.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.Paster;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Starts empty, so an adapter built with the one-argument constructor reports 0 items.
     */
    private List<Paster> pasters = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once per adapter and shared by every bind.
     */
    private ImageOptions imageOptions;

    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private AdapterView.OnItemClickListener itemClickListener;


    public StickerAdapter(Context context) {
        ImageOptions.Builder optionsBuilder = new ImageOptions.Builder();
        optionsBuilder.setPlaceholder(0);
        optionsBuilder.setRotationDisabled();
        imageOptions = optionsBuilder.build();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 对应position的贴纸数据
     */
    public Paster getPaster(int position) {
        // Throws IndexOutOfBoundsException outside 0..getItemCount()-1, the same range as the
        // positions sent to the click listener.
        return pasters.get(position);
    }

    @Override
    public int getItemCount() {
        return pasters.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
        Paster pasterBean = pasters.get(position);
        // Holders are recycled, so each bind reloads into that holder's own ImageView for the row
        // now shown.
        Pissarro.getImageLoader().display(pasterBean.getImgUrl(),
                imageOptions,
                stickerViewHolder.imageView);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item layout params from the parent,
        // while RecyclerView attaches the view itself.
        View itemView = inflater.inflate(R.layout.pissarro_bottom_sticker_item, parent, false);
        return new StickerViewHolder(itemView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Holders read the field at click time, so a new listener also applies to rows that
        // already exist.
        this.itemClickListener = listener;
    }

    public StickerAdapter(Context context, List<Paster> pasters) {
        ImageOptions.Builder optionsBuilder = new ImageOptions.Builder();
        optionsBuilder.setPlaceholder(0);
        optionsBuilder.setRotationDisabled();
        imageOptions = optionsBuilder.build();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied; this adapter sends no notify call
        // when that list changes.
        this.pasters = pasters;
    }

    /**
     * Inner, non-static class, so its click handler can read the adapter's current
     * itemClickListener.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            // The item layout must contain sticker_imageView, or setOnClickListener below throws a
            // NullPointerException.
            imageView = view.findViewById(R.id.sticker_imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while an item is being
                    // removed; such taps are ignored.
                    if (null != itemClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // parent is always null and the position doubles as the id, so listeners
                        // must not rely on parent.
                        itemClickListener.onItemClick(null, v, getAdapterPosition(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
