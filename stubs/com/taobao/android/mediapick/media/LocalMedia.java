/** Stand-in for the media picker library's LocalMedia: a media item backed by a file on the device. Two items with the same path are the same media. */
package com.taobao.android.mediapick.media;

import android.text.TextUtils;

public class LocalMedia extends Media {
    public String path;
    /** File size in bytes. */
    public long size;
    public long dateAdded;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        LocalMedia other = (LocalMedia) o;
        return path != null ? TextUtils.equals(path, other.path) : id == other.id;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : Long.hashCode(id);
    }
}
