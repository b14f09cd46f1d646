/*
 * Pairs an original image with its cropped result so the pair can travel as one Parcelable.
 */
package com.talvario.android.gallery.crop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.android.gallery.base.ImageModel;

public class ImageCropOutputModel implements Parcelable{

    public ImageModel orignalImage;
    public ImageModel cropImage;

    public ImageCropOutputModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, original then crop, must match the read order in the Parcel
        // constructor. Otherwise the two images come back swapped.
        dest.writeParcelable(orignalImage, flags);
        dest.writeParcelable(cropImage, flags);
    }

    protected ImageCropOutputModel(Parcel in) {
        this.orignalImage = in.readParcelable(ImageModel.class.getClassLoader());
        this.cropImage = in.readParcelable(ImageModel.class.getClassLoader());
    }

    public static final Creator<ImageCropOutputModel> CREATOR = new Creator<ImageCropOutputModel>() {
        @Override
        public ImageCropOutputModel createFromParcel(Parcel source) {
            return new ImageCropOutputModel(source);
        }

        @Override
        public ImageCropOutputModel[] newArray(int size) {
            return new ImageCropOutputModel[size];
        }
    };

}
