/*
 * A CursorLoader over external MediaStore files that returns images of nonzero size, newest taken
 * first, optionally limited to one bucket. The two static helpers build matching selection and
 * argument pairs. newInstance builds a loader from them, and updateLoaderByBucketId rewrites an
 * existing loader the same way.
 */
package com.taobao.taopai.business.image.album.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.taobao.taopai.business.image.album.entities.MediaAlbums;

public class ImageCursorLoader extends CursorLoader {
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
    };

    private static final String[] SELECTION_ARGS = new String[] {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    public static String[] getSelectionArgsByBucketId(String bucketId) {
        // For the All bucket it returns the shared one-element array. Bucket "123" gives {image
        // media type, "123"}, matching the two placeholders of the bucket selection.
        return MediaAlbums.All_BUCKET_ID.equals(bucketId) ? SELECTION_ARGS : new String[] {
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId };
    }

    public static String getSelectionByBucket(String bucketId) {
        // Placeholders appear in the order media_type then bucket_id, which is the order of the
        // arguments built above.
        return MediaAlbums.All_BUCKET_ID.equals(bucketId) ? "media_type=? AND _size>0" : "media_type=? AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND " + "_size>0";
    }

    public ImageCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs,
              MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");
    }

    /**
     * Selection and arguments are replaced together so the number of placeholders always matches
     * the number of arguments.
     */
    public void updateLoaderByBucketId(String bucketID) {
        setSelection(getSelectionByBucket(bucketID));
        setSelectionArgs(getSelectionArgsByBucketId(bucketID));
    }

    public static CursorLoader newInstance(Context context, String bucketID) {
        return new ImageCursorLoader(context, getSelectionByBucket(bucketID), getSelectionArgsByBucketId(bucketID));
    }
}
