/*
 * Describes one picked picture: its folder index and source path, plus the crop matrix, crop
 * bounds, rotation, output path and sample size. These fields are written to and read from a
 * Parcel in one fixed order.
 */
package com.taobao.android.publisher.photopick.datatypes;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class PicIndex implements Parcelable{

    public PicIndex(int index,String path){
        mFolderIndex = index;
        mPath = path;
    }
    public int mFolderIndex;
    public String mPath;

    /**
     * Null survives the round trip, since writeFloatArray records null and createFloatArray
     * returns null for it.
     */
    public float[] matrix;
    public RectF cropBounds;
    public int rotateDegree;
    public String resultPath;
    public float inSampleSize;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(this.matrix);
        dest.writeParcelable(this.cropBounds, flags);
        dest.writeInt(this.rotateDegree);
        dest.writeInt(this.mFolderIndex);
        dest.writeString(this.mPath);
        dest.writeString(this.resultPath);
        dest.writeFloat(this.inSampleSize);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: matrix, bounds, rotation,
     * folder index, path, result path, sample size. Swapping any two on either side shifts every
     * later field and corrupts the object.
     */
    protected PicIndex(Parcel in) {
        this.matrix = in.createFloatArray();
        this.cropBounds = in.readParcelable(RectF.class.getClassLoader());
        this.rotateDegree = in.readInt();
        this.mFolderIndex = in.readInt();
        this.mPath = in.readString();
        this.resultPath = in.readString();
        this.inSampleSize = in.readFloat();
    }

    public static final Parcelable.Creator<PicIndex> CREATOR = new Parcelable.Creator<PicIndex>() {
        @Override
        public PicIndex createFromParcel(Parcel source) {
            return new PicIndex(source);
        }

        @Override
        public PicIndex[] newArray(int size) {
            return new PicIndex[size];
        }
    };
}
