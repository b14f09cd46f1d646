/** Stand-in for the identity-verification SDK's ImageData: one taken photo (file path, photo type, gesture image URL), passed between screens. */
package com.alibaba.security.rp.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {
    private final String path;
    private final int type;
    private final String gestureUrl;

    public ImageData(String path, int type, String gestureUrl) {
        this.path = path;
        this.type = type;
        this.gestureUrl = gestureUrl;
    }

    /**
     * Fields are read in the order writeToParcel writes them (string, int, string); changing one
     * order without the other misreads the parcel.
     */
    protected ImageData(Parcel in) {
        path = in.readString();
        type = in.readInt();
        gestureUrl = in.readString();
    }

    public String getPath() { return path; }

    public int getType() { return type; }

    public String getGestureUrl() { return gestureUrl; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(gestureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
