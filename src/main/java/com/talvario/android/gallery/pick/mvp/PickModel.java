/*
 * Holds the pick parameters read from the launching intent and offers factory methods for the
 * bucket-list and per-bucket media data sources, which the presenter calls when loading and
 * switching buckets.
 */
package com.talvario.android.gallery.pick.mvp;

import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.pick.PickParams;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.MediaBucket;

/**
 * 图片选择 Model
 */
public class PickModel extends BaseModel {

    private PickParams pickParams;

    public PickModel(BaseMvpActivity activity) {
        super(activity);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            // pickParams stays null when the intent or its extras are missing, so getPickParams
            // can return null.
            pickParams = (PickParams) activity.getIntent().getExtras().getSerializable("pick_params");
        }
    }

    public PickParams getPickParams() {
        return pickParams;
    }

    public BaseDataSource createDataSource() {
        return null;
    }


    public BaseDataSource createBucketDataSource(MediaBucket bucket) {
        return null;
    }

}
