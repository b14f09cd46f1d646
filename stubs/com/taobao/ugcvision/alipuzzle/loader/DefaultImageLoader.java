/** Stand-in for the picture-collage library's image loader (alipuzzle): decodes a piece's picture from its file; close lets go of what it holds. */
package com.taobao.ugcvision.alipuzzle.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DefaultImageLoader {

    private boolean closed;

    /** The picture at a path, or null when it cannot be read or the loader is closed. */
    public Bitmap load(String path) {
        return closed || path == null ? null : BitmapFactory.decodeFile(path);
    }

    public void close() {
        closed = true;
    }
}
