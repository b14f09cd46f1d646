/**
 * Stand-in for the pissarro image SDK's gallery picture.
 */
package com.taobao.android.pissarro.album.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/** One picture of the device's gallery: its id, file path, MIME type and place in the user's choice; passed between the album's screens in a Parcel. */
public class MediaImage implements Parcelable {

    public static final Creator<MediaImage> CREATOR = new Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel in) {
            MediaImage image = new MediaImage();
            image.id = in.readString();
            image.path = in.readString();
            image.mimeType = in.readString();
            image.sequence = in.readInt();
            return image;
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    private String id;
    private String path;
    /** The picture's MIME type, as the gallery gives it (null when unknown). */
    private String mimeType;
    /** Its place in the user's choice (the video SDK's copy of the album numbers the checked pictures). */
    private int sequence;

    public static MediaImage valueOf(Cursor cursor) {
        MediaImage image = new MediaImage();
        image.id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        image.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        int mime = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
        image.mimeType = mime >= 0 ? cursor.getString(mime) : null;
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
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
        dest.writeString(mimeType);
        dest.writeInt(sequence);
    }
}
