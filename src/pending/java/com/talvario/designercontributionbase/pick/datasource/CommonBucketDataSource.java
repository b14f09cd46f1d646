/*
 * Lists media folders for the picker. A leading bucket chosen by h() is put in front of the list
 * from MediaStoreHelper.l.
 */
package com.talvario.designercontributionbase.pick.datasource;

import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.util.MediaStoreHelper;

import java.util.List;

public class CommonBucketDataSource extends BaseDataSource {
    public CommonBucketDataSource(int mediaType) {
        super(mediaType);
    }

    @Override
    protected List<MediaBucket> j() {
        // For h() values 0, 1 and 2 the leading bucket comes from g, j or k. Any other value keeps
        // this j result, and a null bucket is left out.
        MediaBucket allMediaBucket = MediaStoreHelper.j(e());
        // pick the leading bucket according to the media type
        if (h() == 0) {
            allMediaBucket = MediaStoreHelper.g(e());
        } else if (h() == 1) {
            allMediaBucket = MediaStoreHelper.j(e());
        } else if (h() == 2) {
            allMediaBucket = MediaStoreHelper.k(e());
        }
        List<MediaBucket> mediaBucketList = MediaStoreHelper.l(e(), h());
        if (allMediaBucket != null) {
            mediaBucketList.add(0, allMediaBucket);
        }
        return mediaBucketList;

    }
}
