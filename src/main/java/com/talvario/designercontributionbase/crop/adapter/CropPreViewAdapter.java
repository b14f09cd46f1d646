/*
 * Shows one cell per ImageCropPreviewModel in items, reflecting each model's selected and done
 * flags and a thumbnail loaded from its imagePath. A full bind sets the tip text, tip icon and
 * background, attaches a click handler and starts a background bitmap load. When a rebind carries
 * the REFRESH_STATE payload, only the flag-driven views are redrawn, leaving the current thumbnail
 * as it is. Clicks go to the optional itemClickListener with the holder's adapter position at
 * click time. Each holder keeps a token so that a late thumbnail from an earlier bind is not
 * shown.
 */
package com.talvario.designercontributionbase.crop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.crop.model.ImageCropPreviewModel;
import com.talvario.designercontributionbase.preview.BitMapPreviewLoadTask;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.io.File;
import java.util.List;

public class CropPreViewAdapter extends RecyclerView.Adapter<CropPreViewAdapter.CropPreViewViewHolder> {

    public Context context;
    /**
     * Indexed directly by adapter position and held by reference, so callers change the models in
     * place and then notify the adapter; null entries are skipped when binding.
     */
    public List<ImageCropPreviewModel> items;

    //刷新状态tag
    public static final String REFRESH_STATE = "refresh_state";

    public CropPreViewAdapter(Context context, List<ImageCropPreviewModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CropPreViewAdapter.CropPreViewViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Partial-bind entry point: a notify call with REFRESH_STATE as payload takes this path
     * instead of a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull CropPreViewViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            // Only the first payload is read and it must be a String; any string other than
            // REFRESH_STATE leaves the cell untouched.
            switch ((String) payloads.get(0)) {
                case REFRESH_STATE:
                    holder.updateState(position);
                    break;
            }
        } else {
            // With no payload the cell gets a full bind, including a new thumbnail load.
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public CropPreViewAdapter.CropPreViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_item_crop_preview, null);
        return new CropPreViewViewHolder(view);
    }

    public class CropPreViewViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout flBg;
        public ImageView tipsIcon;
        public TextView tipsText;
        public TUrlImageView imagePreview;
        public View rootView;
        private Object loadToken;

        public CropPreViewViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void findViews(View view) {
            flBg = view.findViewById(R.id.fl_bg);
            tipsIcon = view.findViewById(R.id.iv_tips);
            tipsText = view.findViewById(R.id.tv_tips);
            imagePreview = view.findViewById(R.id.image_preview);
            rootView = view;
        }

        public void bind(int position) {
            // A fresh token on every bind makes any load still running for this holder's previous
            // binding stale.
            final Object token = new Object();
            loadToken = token;
            ImageCropPreviewModel item = items.get(position);
            // Returning here still leaves the new token in place, so pending loads from the old
            // binding are ignored.
            if (item == null) {
                return;
            }

            //ui
            tipsText.setVisibility(item.selected ? View.GONE : View.VISIBLE);
            // The done flag picks the tip wording and hides the tip icon; the selected flag alone
            // hides the tip text.
            tipsText.setText(item.done ? context.getString(R.string.image_crop_tips_done) : context.getString(R.string.image_crop_tips));
            tipsIcon.setVisibility(item.done ? View.GONE : View.VISIBLE);

            // A selected cell gets the highlight shape and an unselected one a transparent
            // background.
            if (item.selected) {
                flBg.setBackgroundResource(R.drawable.shape_crop_image_preview);
            } else {
                flBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // The position is read when the click happens, not captured at bind time, so it stays
            // correct if items move without a rebind.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            imagePreview.setFadeIn(true);
            // Decodes the file at a 54dp by 54dp target size on the shared thread pool, so several
            // cells can load at the same time.
            new BitMapPreviewLoadTask(context, Uri.fromFile(new File(item.imagePath)),
                    DimensionUtil.dpToPx(54.0F), DimensionUtil.dpToPx(54.0F),
                    new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                        @Override
                        public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                            // The callback may arrive after the holder has been rebound; the
                            // identity check drops bitmaps for any earlier binding.
                            if (bitmap != null && token == loadToken) {
                                imagePreview.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadFailed(@NonNull Exception e) {

                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        /**
         * Mirrors the flag-driven part of bind without touching the thumbnail, the token or the
         * click handler.
         */
        public void updateState(int position) {
            ImageCropPreviewModel item = items.get(position);
            if (item == null) {
                return;
            }

            tipsText.setVisibility(item.selected ? View.GONE : View.VISIBLE);
            tipsText.setText(item.done ? context.getString(R.string.image_crop_tips_done) : context.getString(R.string.image_crop_tips));
            tipsIcon.setVisibility(item.done ? View.GONE : View.VISIBLE);

            if (item.selected) {
                flBg.setBackgroundResource(R.drawable.shape_crop_image_preview);
            } else {
                flBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be null; it is checked on each click, so it can be set or replaced at any time.
     */
    public OnItemClickListener itemClickListener;


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
