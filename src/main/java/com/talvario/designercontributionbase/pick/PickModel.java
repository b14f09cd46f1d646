/*
 * Holds the pick screen's model state. On construction it reads the PickParams that PhotoPicker
 * put into the launching intent's extras. It also offers factories for a data source over all
 * media and one over a single bucket, and both factories return null in this class.
 */
package com.talvario.designercontributionbase.pick;

import com.talvario.designercontributionbase.base.BaseModel;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.MediaBucket;

public class PickModel extends BaseModel {

  private PickParams pickParams;

  public PickModel(BaseMvpActivity activity) {
    super(activity);
    // pickParams stays null when the intent or its extras are missing; PickUI.applyPickParams then
    // returns without changing anything.
    if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
      Object object = activity.getIntent().getExtras().getSerializable(PhotoPicker.TAG_PICKPARAMS);
      // A missing key leaves null here, and a value of another type under the key throws
      // ClassCastException.
      pickParams = (PickParams) object;
    }
  }

  public PickParams getPickParams() {
    return pickParams;
  }

  public BaseDataSource createDataSource() {
    return null;
  }

  public BaseDataSource createBucketDataSource(MediaBucket mediaBucket) {
    return null;
  }
}
