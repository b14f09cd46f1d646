/*
 * A CursorLoader that queries the external-storage image thumbnails table in MediaStore. It
 * returns each thumbnail's id, file path, source image id, width and height, with no filter,
 * arguments or sort order.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

public class TMImlabThumbnailSetLoader extends CursorLoader {
    public static final String[] PROJECTION = new String[] {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA,
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.WIDTH,
            MediaStore.Images.Thumbnails.HEIGHT};

    public TMImlabThumbnailSetLoader(Context context) {
        super(context, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, null, null, null);
    }
}
