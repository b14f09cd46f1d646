/*
 * Builds the album list for a picker. It asks MediaStoreHelper for one combined bucket matching
 * the media type, then for the per-folder buckets of that type, and puts the combined bucket
 * first. Type 0 selects all media, 1 images and 2 videos.
 */
package com.talvario.android.gallery.pick.datasource;

import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.util.MediaStoreHelper;

import java.util.List;

/**
 * 本地相册
 *
 */
public class CommonBucketDataSource extends BaseDataSource {

    public CommonBucketDataSource(int mediaType) {
        super(mediaType);
    }

    @Override
    protected List<MediaBucket> queryMedia() {
        // The image bucket is the default, so any type other than 0, 1 or 2 still gets an
        // image-only combined bucket. For type 1 the same query runs twice.
        MediaBucket allBucket = MediaStoreHelper.queryImageBucket(getContext());
        if (getType() == 0) {
            allBucket = MediaStoreHelper.queryAllMediaBucket(getContext());
        } else if (getType() == 1) {
            allBucket = MediaStoreHelper.queryImageBucket(getContext());
        } else if (getType() == 2) {
            allBucket = MediaStoreHelper.queryVideoBucket(getContext());
        }

        List<MediaBucket> localBuckets = MediaStoreHelper
                .queryBuckets(getContext(), getType());
        // A null combined bucket is skipped, so index 0 holds the combined bucket only when the
        // query returned one.
        if (allBucket != null) {
            localBuckets.add(0, allBucket);
        }

        return localBuckets;
    }

}
