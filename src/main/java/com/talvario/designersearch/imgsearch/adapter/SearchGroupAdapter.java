/*
 * Shows a list of bitmaps in a RecyclerView, one image per row built from the item_img layout.
 * setBitmaps replaces the whole list and triggers a full refresh. The RecyclerView then calls
 * onCreateViewHolder, whose holder finds its ImageView once, and onBindViewHolder, which puts the
 * bitmap at position i into that view.
 */
package com.talvario.designersearch.imgsearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designersearch.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupAdapter.BitmapViewHolder> {

    /**
     * Holds its own list, so later changes to the caller's list are not seen until the next
     * setBitmaps call.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BitmapViewHolder bitmapViewHolder, int i) {

        Bitmap bitmap = bitmaps.get(i);
        bitmapViewHolder.setBitmap(bitmap);
    }

    @NonNull
    @Override
    public BitmapViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();

        // No parent is passed, so the view is not attached here; the RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, null, false);

        return new BitmapViewHolder(view);
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        // Clearing first makes this a replacement rather than an append; a null argument throws
        // from addAll after the old items are already gone.
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        // There is no per-item diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    static class BitmapViewHolder extends RecyclerView.ViewHolder {

        private View rootView = null;

        private ImageView imageView = null;

        public BitmapViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            // Looked up once per holder, so binding a recycled holder skips findViewById.
            findImageView();
        }

        private void findImageView() {
            imageView = (ImageView) rootView.findViewById(R.id.img);
        }

        public void setBitmap(Bitmap bitmap) {

            imageView.setImageBitmap(bitmap);
        }
    }
}
