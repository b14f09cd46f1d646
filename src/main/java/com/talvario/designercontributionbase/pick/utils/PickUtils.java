/*
 * Finds the media entry whose file path equals a given path by scanning the media list
 * MediaStoreHelper returns for one bucket.
 */
package com.talvario.designercontributionbase.pick.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.util.MediaStoreHelper;

import java.util.List;

public class PickUtils {

    public static Media findMediaByPath(Context context, String imgPath) {
        // If MediaStoreHelper.j yields no bucket, there is nothing to search and the method
        // returns null.
        MediaBucket allBucket = MediaStoreHelper.j(context);
        if (allBucket == null) {
            return null;
        }
        List<Media> medias = MediaStoreHelper.o(context, allBucket, 0);
        Media result = null;
        // Only LocalMedia items carry a path to compare. The first match ends the scan, and null
        // comes back when nothing matches. TextUtils.equals treats two nulls as equal, so a null
        // imgPath matches an item whose path is null.
        for (Media media : medias) {
            if(media instanceof LocalMedia) {
                if (TextUtils.equals(imgPath, ((LocalMedia) media).path)) {
                    result = media;
                    break;
                }
            }
        }
        return result;
    }
}
