/*
 * Finds the Media for a file path by scanning the list that MediaStoreHelper.o returns for the
 * bucket from MediaStoreHelper.j, and returns null when that bucket is null.
 */
package com.talvario.android.gallery.pick;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.util.MediaStoreHelper;

import java.util.List;

public class PickUtils {
    /**
     * 根据LocalMedia 实例遍历相册列表，将LocalMedia库中同步到Media的实例
     */
    public static Media findMediaByPath(Context context, String path) {
        MediaBucket firstBucket = MediaStoreHelper.j(context);
        if (firstBucket == null) {
            // 连初始相册都没有加载出来，怎么能同步啊
            return null;
        }
        List<Media> localMedias = MediaStoreHelper.o(context, firstBucket, 0);
        Media temp = null;
        // Returns the first LocalMedia with an equal path and skips other Media types;
        // TextUtils.equals treats two nulls as equal.
        for (Media m : localMedias) {
            if (m instanceof LocalMedia) {
                if (TextUtils.equals(path, ((LocalMedia) m).path)) {
                    temp = m;
                    break;
                }
            }
        }
        return temp;
    }
}
