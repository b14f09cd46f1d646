/*
 * Collects crop options through a builder and then launches ImageCropActivity with them packed
 * into an intent bundle. Each bundle key here must match the key ImageCropActivity reads in
 * readIntentExtras. The crop event listener is not kept in the options; it goes straight into the
 * shared ContributionEventCenter, so the most recent listener set by any builder is the one the
 * activity notifies.
 */
package com.talvario.designercontributionbase.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;

public class ImageCrop {

	/**
	 * selectedRatioIndex travels under "image_crop_from", which the activity reads as cropFrom; a
	 * value of 1 makes it report the result after the first crop.
	 */
	public void start(Context activity) {
		Intent intent = new Intent(activity, ImageCropActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("image_crop_aspectration_list", option.aspectRatios);
		bundle.putParcelableArrayList("image_crop_list", option.images);
		bundle.putInt("image_crop_min_width", option.minWidth);
		bundle.putInt("image_crop_min_height", option.minHeight);
		bundle.putInt("image_crop_from", option.selectedRatioIndex);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	private final ImageCropOption option;

	private ImageCrop(ImageCropOption option) {
		this.option = option;
	}


	public static class Builder {
		ImageCropOption option = new ImageCropOption();


		/**
		 * This takes effect at once on the shared event center, even if build or start is never
		 * called.
		 */
		public Builder setCropEventListener(ContributionEventCenter.CropEventListener listener) {
			ContributionEventCenter.getInstance().setCropEventListener(listener);
			return this;
		}

		public ImageCrop build() {
			return new ImageCrop(option);
		}

		public Builder setAspectRatios(ArrayList<AspectRatio> aspectRatios) {
			option.aspectRatios = aspectRatios;
			return this;
		}

		/**
		 * The value is stored as selectedRatioIndex and sent as the activity's cropFrom.
		 */
		public Builder setFrom(int from) {
			option.selectedRatioIndex = from;
			return this;
		}

		public Builder setImages(ArrayList<ImageModel> images) {
			option.images = images;
			return this;
		}

		public Builder setMinHeight(int minHeight) {
			option.minHeight = minHeight;
			return this;
		}

		public Builder setMinWidth(int minWidth) {
			option.minWidth = minWidth;
			return this;
		}
	}
}
