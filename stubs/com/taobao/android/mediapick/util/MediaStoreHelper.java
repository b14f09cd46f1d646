/** Stand-in for the media picker library's MediaStoreHelper: reads the device's images and videos, and their album folders, from the MediaStore through the ContentResolver (newest first). */
package com.taobao.android.mediapick.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.media.VideoMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreHelper {

    /** Media types of a bucket or a data source. */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    };

    private MediaStoreHelper() {
    }

    public static MediaBucket queryImageBucket(Context context) {
        return queryWholeBucket(context, TYPE_IMAGE, "All photos");
    }

    public static MediaBucket queryVideoBucket(Context context) {
        return queryWholeBucket(context, TYPE_VIDEO, "All videos");
    }

    public static MediaBucket queryAllMediaBucket(Context context) {
        return queryWholeBucket(context, TYPE_ALL, "All media");
    }

    public static MediaBucket j(Context context) {
        return queryImageBucket(context);
    }

    public static MediaBucket g(Context context) {
        return queryAllMediaBucket(context);
    }

    public static MediaBucket k(Context context) {
        return queryVideoBucket(context);
    }

    public static List<MediaBucket> l(Context context, int type) {
        return queryBuckets(context, type);
    }

    public static List<Media> o(Context context, MediaBucket bucket, int pageIndex) {
        return queryBucketMedia(context, bucket, pageIndex, 0);
    }

    /** One bucket per album folder that holds media of the type, in the order of their newest item. */
    public static List<MediaBucket> queryBuckets(Context context, int type) {
        Map<String, MediaBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = query(context, type, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = string(cursor, MediaStore.MediaColumns.BUCKET_ID);
                    if (bucketId == null) {
                        continue;
                    }
                    MediaBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new MediaBucket();
                        bucket.bucketId = bucketId;
                        bucket.displayName = string(cursor, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                        bucket.coverPath = string(cursor, MediaStore.MediaColumns.DATA);
                        bucket.type = type;
                        buckets.put(bucketId, bucket);
                    }
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * The media of a bucket, newest first. A pageSize of 0 or less gives the whole bucket;
     * otherwise the items of page pageIndex (from 0).
     */
    public static List<Media> queryBucketMedia(Context context, MediaBucket bucket, int pageIndex, int pageSize) {
        List<Media> result = new ArrayList<>();
        if (bucket == null) {
            return result;
        }
        Cursor cursor = query(context, bucket.type, bucket.bucketId);
        if (cursor == null) {
            return result;
        }
        try {
            int skip = pageSize > 0 ? Math.max(pageIndex, 0) * pageSize : 0;
            while (cursor.moveToNext()) {
                if (skip > 0) {
                    skip--;
                    continue;
                }
                result.add(toMedia(cursor));
                if (pageSize > 0 && result.size() >= pageSize) {
                    break;
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static MediaBucket queryWholeBucket(Context context, int type, String name) {
        Cursor cursor = query(context, type, null);
        if (cursor == null) {
            return null;
        }
        MediaBucket bucket = new MediaBucket();
        bucket.type = type;
        bucket.displayName = name;
        try {
            bucket.count = cursor.getCount();
            if (cursor.moveToFirst()) {
                bucket.coverPath = string(cursor, MediaStore.MediaColumns.DATA);
            }
        } finally {
            cursor.close();
        }
        return bucket;
    }

    private static Cursor query(Context context, int type, String bucketId) {
        if (context == null) {
            return null;
        }
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (type == TYPE_IMAGE || type == TYPE_VIDEO) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(type == TYPE_IMAGE ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            selection.append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? OR ")
                    .append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?)");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if (bucketId != null) {
            selection.append(" AND ").append(MediaStore.MediaColumns.BUCKET_ID).append("=?");
            args.add(bucketId);
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = context.getContentResolver();
        try {
            return resolver.query(uri, PROJECTION, selection.toString(), args.toArray(new String[0]),
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // No permission or no media provider: nothing to list.
            return null;
        }
    }

    private static Media toMedia(Cursor cursor) {
        int mediaType = (int) number(cursor, MediaStore.Files.FileColumns.MEDIA_TYPE);
        LocalMedia media;
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            VideoMedia video = new VideoMedia();
            video.width = (int) number(cursor, MediaStore.MediaColumns.WIDTH);
            video.height = (int) number(cursor, MediaStore.MediaColumns.HEIGHT);
            video.duration = number(cursor, MediaStore.MediaColumns.DURATION);
            media = video;
        } else {
            ImageMedia image = new ImageMedia();
            image.width = (int) number(cursor, MediaStore.MediaColumns.WIDTH);
            image.height = (int) number(cursor, MediaStore.MediaColumns.HEIGHT);
            media = image;
        }
        media.id = number(cursor, MediaStore.Files.FileColumns._ID);
        media.path = string(cursor, MediaStore.MediaColumns.DATA);
        media.mimeType = string(cursor, MediaStore.MediaColumns.MIME_TYPE);
        media.size = number(cursor, MediaStore.MediaColumns.SIZE);
        media.dateAdded = number(cursor, MediaStore.MediaColumns.DATE_ADDED);
        return media;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
