package com.talvario.android.gallery.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;

/**
 * One picked or cropped image: its file path, its size in pixels and its file size in bytes.
 */
public class ImageModel implements Parcelable, Serializable {

    public String path;

    public int width;

    public int height;

    public long fileSize;

    public ImageModel() {
    }

    /**
     * The image as a Uri: the path itself when it already carries a scheme (content://, file://),
     * else a file Uri of the path; null without a path. Derived from path, so it is not written
     * to JSON (the image edit list travels as JSON).
     */
    @JSONField(serialize = false)
    public Uri getUri() {
        if (path == null) {
            return null;
        }
        Uri parsed = Uri.parse(path);
        return parsed.getScheme() != null ? parsed : Uri.fromFile(new File(path));
    }

    /** Whether the path is a network address (http or https) rather than a local file. */
    @JSONField(serialize = false)
    public boolean isFromNet() {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    protected ImageModel(Parcel in) {
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        fileSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
