/**
 * Stand-in for the pissarro image SDK's gallery picture.
 */
package com.taobao.android.pissarro.album.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/** One picture of the device's gallery: its id and file path; passed between the album's screens in a Parcel. */
public class MediaImage implements Parcelable {

    public static final Creator<MediaImage> CREATOR = new Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel in) {
            MediaImage image = new MediaImage();
            image.id = in.readString();
            image.path = in.readString();
            return image;
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    private String id;
    private String path;

    public static MediaImage valueOf(Cursor cursor) {
        MediaImage image = new MediaImage();
        image.id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        image.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        return image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaImage)) {
            return false;
        }
        MediaImage other = (MediaImage) o;
        return path != null ? path.equals(other.path) : other.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
    }
}
