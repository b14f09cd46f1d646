/*
 * Pairs a source image with its cropped result as two ImageModel fields and makes the pair
 * Parcelable, so it can cross component boundaries in an Intent or Bundle.
 */
package com.talvario.designercontributionbase.crop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.android.gallery.base.ImageModel;

public class ImageCropOutputModel implements Parcelable {

    public ImageCropOutputModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.orignalImage, flags);
        dest.writeParcelable(this.cropImage, flags);
    }

    /**
     * Reads the two fields in the same order writeToParcel writes them, original first and then
     * crop. Changing one order without the other would swap or corrupt the fields.
     */
    protected ImageCropOutputModel(Parcel in) {
        // ImageModel's class loader is supplied so the nested parcelables can be rebuilt.
        this.orignalImage = in.readParcelable(ImageModel.class.getClassLoader());
        this.cropImage = in.readParcelable(ImageModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImageCropOutputModel> CREATOR = new Parcelable.Creator<ImageCropOutputModel>() {
        @Override
        public ImageCropOutputModel createFromParcel(Parcel source) {
            return new ImageCropOutputModel(source);
        }

        @Override
        public ImageCropOutputModel[] newArray(int size) {
            return new ImageCropOutputModel[size];
        }
    };

    public ImageModel orignalImage;
    public ImageModel cropImage;
}
