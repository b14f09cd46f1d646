/*
 * Shows one crop-preview thumbnail row in a RecyclerView for each entry in the shared models list.
 * A full bind loads a small bitmap from the entry's file path on a thread pool. It also sets the
 * tip text, tip icon and background from the entry's selected and done flags. A bind carrying the
 * REFRESH_STATE payload reruns only the flag-driven part, so the thumbnail is not reloaded. Taps
 * pass the row's current adapter position to whichever listener is set when the tap happens.
 */
package com.talvario.android.gallery.crop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.crop.model.ImageCropPreviewModel;
import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;
import com.talvario.android.gallery.utils.DrawableUtils;
import com.talvario.android.gallery.utils.Utils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.io.File;
import java.util.List;

public class CropPreViewAdapter extends RecyclerView.Adapter<CropPreViewAdapter.CropPreViewViewHolder> {
	public OnItemClickListener itemClickListener;
	/**
	 * Held by reference, so its size is the item count and changes to it need a matching notify
	 * call. A null entry makes bind and updateState return without touching the row's views.
	 */
	public List<ImageCropPreviewModel> models;
	public Context context;
	/**
	 * Passing this as the payload to notifyItemChanged refreshes only the selection and done
	 * visuals.
	 */
	public static final String REFRESH_STATE = "refresh_state";

	public CropPreViewAdapter(Context context, List<ImageCropPreviewModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getItemCount() {
		return models.size();
	}

	@Override
	public void onBindViewHolder(@NonNull CropPreViewViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public void onBindViewHolder(@NonNull CropPreViewViewHolder holder, int position, @NonNull List<Object> payloads) {
		// Only the first payload is inspected, and a payload other than REFRESH_STATE leaves the
		// row as it is. An empty payload list falls back to the full bind.
		if (payloads != null && payloads.size() > 0) {
			String payload = (String) payloads.get(0);
			switch (payload) {
				case REFRESH_STATE:
					holder.updateState(position);
					break;
			}
		} else {
			onBindViewHolder(holder, position);
		}
	}

	@NonNull
	@Override
	public CropPreViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.gallery_item_crop_preview, null);
		return new CropPreViewViewHolder(view);
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public class CropPreViewViewHolder extends RecyclerView.ViewHolder {
		public FrameLayout backgroundLayout;
		public ImageView tipsIcon;
		public TextView tipsText;
		public TUrlImageView previewImage;
		public View rootView;
		/**
		 * Path of the most recent bind, so a bitmap that arrives late for an earlier item after
		 * the holder has been recycled is dropped.
		 */
		private String boundFilePath;

		public CropPreViewViewHolder(@NonNull View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		public void bind(final int position) {
			ImageCropPreviewModel model = models.get(position);
			if (model == null) {
				return;
			}
			Context context = rootView.getContext();
			// Selected rows hide the tip text, done rows hide the tip icon, and done also switches
			// the text to the done string.
			tipsText.setVisibility(model.selected ? View.GONE : View.VISIBLE);
			tipsText.setText(context.getString(model.done ? R.string.image_crop_tips_done : R.string.image_crop_tips));
			tipsIcon.setVisibility(model.done ? View.GONE : View.VISIBLE);
			// Selected rows get the themed stroke drawable sized from 6dp and 1dp; unselected rows
			// become transparent.
			if (model.selected) {
				backgroundLayout.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme()
					.createStrokeDrawable(Utils.dp2px(context, 6), Utils.dp2px(context, 1)));
			} else {
				backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
			}
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it can be set after binding.
					// getAdapterPosition reports the row's current position even if items moved
					// since this bind.
					OnItemClickListener listener = itemClickListener;
					if (listener != null) {
						listener.onItemClick(getAdapterPosition());
					}
				}
			});
            previewImage.setFadeIn(true);
            final String filePath = model.filePath;
            boundFilePath = filePath;
            // Clearing first keeps a recycled holder from showing the previous item's thumbnail
            // while the new one loads.
            previewImage.setImageDrawable(null);
            // Decodes toward a 54dp by 54dp target on AsyncTask's shared pool, so several
            // thumbnails load in parallel.
            new BitMapPreviewLoadTask(Uri.fromFile(new File(model.filePath)),
                Utils.dp2px(context, 54),
                Utils.dp2px(context, 54),
                new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {

                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmapResult) {
                        // filePath was captured at this bind; if the holder has since been bound
                        // to another path, the result is ignored.
                        if (bitmapResult != null && filePath.equals(boundFilePath)) {
                            previewImage.setImageBitmap(bitmapResult);
                        }
                    }

                    // On failure the image stays cleared.
                    @Override
                    public void onBitmapLoadFailed(@NonNull Exception e) {

                    }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);

		}

		public void bindViews(View rootView) {
			backgroundLayout = rootView.findViewById(R.id.fl_bg);
			tipsIcon = rootView.findViewById(R.id.iv_tips);
			tipsText = rootView.findViewById(R.id.tv_tips);
			previewImage = rootView.findViewById(R.id.image_preview);
			this.rootView = rootView;
			// Starting background only; bind replaces it according to the selected flag.
			backgroundLayout.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme()
				.createStrokeDrawable(Utils.dp2px(context, 6), Utils.dp2px(context, 1)));
			// Translucent white rounded rectangle behind the tip text, 6dp corner.
			tipsText.setBackground(DrawableUtils.createRoundRectDrawable(0xB3FFFFFF, Utils.dp2px(rootView.getContext(), 6)));
		}

		/**
		 * Same flag-driven updates as bind, without reloading the image or resetting the click
		 * listener. It uses the adapter's context rather than the row view's.
		 */
		public void updateState(int position) {
			ImageCropPreviewModel model = models.get(position);
			if (model == null) {
				return;
			}
			tipsText.setVisibility(model.selected ? View.GONE : View.VISIBLE);
			tipsText.setText(context.getString(model.done ? R.string.image_crop_tips_done : R.string.image_crop_tips));
			tipsIcon.setVisibility(model.done ? View.GONE : View.VISIBLE);
			if (model.selected) {
				backgroundLayout.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme()
					.createStrokeDrawable(Utils.dp2px(context, 6), Utils.dp2px(context, 1)));
			} else {
				backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

}
