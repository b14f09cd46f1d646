/*
 * Builder collects crop settings into an ImageCropOption, and start packs them into a Bundle that
 * launches ImageCropActivity. The builder sets the image list, the aspect ratios and simple mode.
 * A crop listener is not stored in the option; it is set on the shared PhotoCropEventCenter as
 * soon as addCropListener is called.
 */
package com.talvario.android.gallery.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;

public class ImageCrop {
    public ImageCropOption option;

    /**
     * Only Builder.build creates instances, so option is the builder's own object, passed by
     * reference.
     */
    private ImageCrop(ImageCropOption option) {
        this.option = option;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("image_crop_aspectration_list", option.aspectRatioList);
        bundle.putParcelableArrayList("image_crop_list", option.iamges);
        // minWidth, minHeight and from are sent as they stand in the option; this Builder has no
        // setters for them.
        bundle.putInt("image_crop_min_width", option.minWidth);
        bundle.putInt("image_crop_min_height", option.minHeight);
        bundle.putInt("image_crop_from", option.from);
        // Simple mode is sent as true only when it was enabled and exactly one image is given; for
        // example, two images or a null list send false.
        bundle.putBoolean("image_crop_enable_simple_mode", option.enableSimpleSingleMode && option.iamges != null && option.iamges.size() == 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static class Builder {
        public ImageCropOption imageCropOption;

        public Builder() {
            imageCropOption = new ImageCropOption();
        }

        public Builder withImageList(ArrayList<ImageModel> list) {
            imageCropOption.iamges = list;
            return this;
        }

        /**
         * The listener is handed to the shared event center at once instead of being kept in this
         * builder's option.
         */
        public Builder addCropListener(PhotoCropEventCenter.CropEventListener eventListener) {
            PhotoCropEventCenter.getInstance().setCropEventListener(eventListener);
            return this;
        }

        public Builder withAspectRatioList(ArrayList<AspectRatio> aspectRatioList) {
            imageCropOption.aspectRatioList = aspectRatioList;
            return this;
        }

        /**
         * 允许开启简单模式
         */
        public Builder enableSimpleSingleMode() {
            imageCropOption.enableSimpleSingleMode = true;
            return this;
        }

        public ImageCrop build() {
            return new ImageCrop(imageCropOption);
        }

    }
}
