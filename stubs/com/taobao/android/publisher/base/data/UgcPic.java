/**
 * Stand-in for the publisher SDK's UgcPic: one picture of a post (its file, size, rotation, album
 * folder and source, chosen filter and strength, labels), kept in parcels and as JSON bean.
 */
package com.taobao.android.publisher.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.android.label.LabelData;

import java.io.Serializable;
import java.util.ArrayList;

public class UgcPic implements Parcelable, Serializable {
    private String originPath;
    private int width;
    private int height;
    private int rotate;
    private String folder;
    private String from;
    private int filterIndex = -1;
    private int filterStrength = 100;
    /** How much smaller than the picture its preview was decoded (1: full size). */
    private int inSampleSize = 1;
    private ArrayList<LabelData> labelMarkList;

    public UgcPic() {
    }

    protected UgcPic(Parcel in) {
        originPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        rotate = in.readInt();
        folder = in.readString();
        from = in.readString();
        filterIndex = in.readInt();
        filterStrength = in.readInt();
        labelMarkList = in.createTypedArrayList(LabelData.CREATOR);
        inSampleSize = in.readInt();
    }

    public String getOriginPath() { return originPath; }
    public void setOriginPath(String originPath) { this.originPath = originPath; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getRotate() { return rotate; }
    public void setRotate(int rotate) { this.rotate = rotate; }
    public String getFolder() { return folder; }
    public void setFolder(String folder) { this.folder = folder; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public int getFilterIndex() { return filterIndex; }
    public void setFilterIndex(int filterIndex) { this.filterIndex = filterIndex; }
    public int getFilterStrength() { return filterStrength; }
    public void setFilterStrength(int filterStrength) { this.filterStrength = filterStrength; }
    public ArrayList<LabelData> getLabelMarkList() { return labelMarkList; }
    public void setLabelMarkList(ArrayList<LabelData> labelMarkList) { this.labelMarkList = labelMarkList; }
    public void setInSampleSize(int inSampleSize) { this.inSampleSize = inSampleSize; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotate);
        dest.writeString(folder);
        dest.writeString(from);
        dest.writeInt(filterIndex);
        dest.writeInt(filterStrength);
        dest.writeTypedList(labelMarkList);
        dest.writeInt(inSampleSize);
    }

    public static final Creator<UgcPic> CREATOR = new Creator<UgcPic>() {
        @Override
        public UgcPic createFromParcel(Parcel source) {
            return new UgcPic(source);
        }

        @Override
        public UgcPic[] newArray(int size) {
            return new UgcPic[size];
        }
    };
}
