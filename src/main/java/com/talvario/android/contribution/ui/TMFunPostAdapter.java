/*
 * A RecyclerView adapter for a list of picked image URLs followed by a marker entry, "ADD_IMAGE",
 * that shows as the add button. setImages replaces the list, appends the marker and notifies both
 * the listener and RecyclerView. deleteItem removes an entry only when the IDeleteDialog runs its
 * confirmation callback, and then re-appends the marker if it is missing. moveItem only reorders
 * the backing list; notifying RecyclerView is left to the caller, as TMFunPostItemTouchCallback
 * does with notifyItemMoved. Image taps, long presses and add-button taps all go to the
 * IRecyclerListener.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.graphics.Color;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.ImageShapeFeature;

import java.util.ArrayList;
import java.util.List;

public class TMFunPostAdapter extends RecyclerView.Adapter {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADDIMAGE = 1;

    /**
     * Holds URLs in display order. The "ADD_IMAGE" marker lives in the same list, so sizes and
     * positions include it.
     */
    private final ArrayList<String> images = new ArrayList<>();
    public static final int MAX_CACHE_SIZE = 10;

    private final Context context;
    private final IRecyclerListener listener;

    private final ItemDeleteCallBack deleteCallBack;
    private IDeleteDialog deleteDialog;
    /**
     * URL whose item shows its cover overlay. onBindViewHolder compares it using equals.
     */
    private String selectedImage;

    /**
     * Tells the listener first, then redraws every row.
     */
    private void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the string at the position: exactly "ADD_IMAGE" gives the add
        // button, and anything else is a normal image. TextUtils.equals also accepts a null entry.
        String ctx = images.get(position);
        if (TextUtils.equals(ctx, "ADD_IMAGE")) {
            return TYPE_ADDIMAGE;
        }
        return TYPE_NORMAL;
    }

    public void deleteItem(final int position) {
        // Negative positions are ignored, such as the -1 that getAdapterPosition returns for a
        // holder without a position.
        if (position < 0) {
            return;
        }

        // Without a dialog from setDeleteDialog nothing is deleted, because removal only happens
        // inside the confirmation callback.
        if (deleteDialog == null) {
            return;
        }

        deleteDialog.confirmDelete(() -> {
            // The bounds are checked again when the user confirms, because the list may have
            // changed since the request. The delete callback still receives the original position.
            if (position >= 0 && position < images.size()) {
                images.remove(position);
            }
            if (deleteCallBack != null) {
                deleteCallBack.onItemDeleted(position);
            }

            // Keeps the add button present after a deletion. For example, deleting position 0 from
            // [a, b, ADD_IMAGE] leaves [b, ADD_IMAGE].
            if (!images.contains("ADD_IMAGE")) {
                images.add("ADD_IMAGE");
            }

            if (listener != null) {
                listener.onDataChanged();
            }
            notifyItemRemoved(position);
        });
    }

    public TMFunPostAdapter(Context putActivity, IRecyclerListener listener, ItemDeleteCallBack deleteCallBack) {
        Color.parseColor("#f0f0f0");
        this.deleteCallBack = deleteCallBack;
        this.context = putActivity;
        this.listener = listener;
        DPUtil.a(70f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only normal items bind data; the add item's layout is static.
        if (getItemViewType(position) == TYPE_NORMAL) {
            // The cover overlay shows only on the item whose URL equals selectedImage, and it is
            // hidden on reused holders otherwise.
            if (images.get(position).equals(selectedImage)) {
                ((ImageViewHolder) holder).coverView.setVisibility(View.VISIBLE);
            } else {
                ((ImageViewHolder) holder).coverView.setVisibility(View.GONE);
            }
            ((ImageViewHolder) holder).imageView.setImageUrl(images.get(position));
        }
        holder.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType decides the layout, so the marker entry always gets
        // an AddImageViewHolder.
        if (viewType == TYPE_ADDIMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_image_add, parent, false);
            return new AddImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_image_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * 移动item
     *
     * @param fromPos
     * @param toPos
     */
    public void moveItem(final int fromPos, final int toPos) {
        // Ignores lists with fewer than two entries and positions at or past the end. For example,
        // moving 0 to 2 in [a, b, c, ADD_IMAGE] removes a and inserts it at 2, giving [b, c, a,
        // ADD_IMAGE].
        if (images != null && images.size() > 1
                && this.images.size() > fromPos
                && this.images.size() > toPos) {
            final String orgData = images.get(fromPos);
            this.images.remove(fromPos);
            this.images.add(toPos, orgData);
        }
    }

    public void setDeleteDialog(IDeleteDialog dialog) {
        this.deleteDialog = dialog;
    }

    /**
     * Replaces the whole list; a null argument leaves only the marker. selectedImage is set before
     * the redraw so the bind step sees it.
     */
    public void setImages(List<String> images, String selectedImage) {
        this.selectedImage = selectedImage;
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        if (this.images != null) {
            this.images.add("ADD_IMAGE");
        }

        notifyDataChanged();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View coverView;
        public TUrlImageView imageView;
        public ImageView deleteView;
        public View rootView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverView = itemView.findViewById(R.id.tvCover);
            imageView = itemView.findViewById(R.id.post_item_iv);
            // Every image loads through RotateBitmapProcessor, which hands the bitmap back
            // unchanged.
            imageView.setPhenixOptions(new PhenixOptions().bitmapProcessors(new RotateBitmapProcessor()));

            float[] radius = new float[4];
            float randRadius;
            randRadius = DPUtil.a(12f);
            // All four corners share one radius, taken from DPUtil.a(12f).
            radius[0] = radius[1] = radius[2] = radius[3] = randRadius;

            ImageShapeFeature imageShapeFeature = new ImageShapeFeature();
            imageShapeFeature.setCornerRadius(radius[0], radius[1], radius[2], radius[3]);
            imageShapeFeature.setShape(1);
            imageView.addFeature(imageShapeFeature);

            deleteView = itemView.findViewById(R.id.post_item_delete);
            imageView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are told apart by view id. The image reports a normal click, while the delete
            // icon starts the confirm-then-delete flow.
            if (v.getId() == R.id.post_item_iv) {
                listener.onItemClicked(v, getAdapterPosition(), false);
            } else if (v.getId() == R.id.post_item_delete) {
                deleteItem(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press reports the whole item view with isLongClick set to true. Returning
            // true consumes the event, so no plain click follows.
            listener.onItemClicked(rootView, getAdapterPosition(), true);
            return true;
        }
    }

    class AddImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AddImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The add button reports -1 rather than its adapter position.
            listener.onItemClicked(v, -1, false);
        }
    }

    /**
     * Lets the host insert a confirmation step; the adapter deletes only when r is run.
     */
    public interface IDeleteDialog {

        void confirmDelete(Runnable r);

    }
}
