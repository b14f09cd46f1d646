/*
 * Mutable holder for one photo's file path, read and written through accessors.
 */
package com.talvario.android.gallery.camera;

public class PhotoPic {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String mPath) {
        this.path = mPath;
    }
}
