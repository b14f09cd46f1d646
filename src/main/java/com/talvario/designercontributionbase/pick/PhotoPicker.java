/*
 * Collects picker options through a Builder, packs them into a serializable PickParams and opens
 * the photo pick page with them. build copies every builder field into a new PickParams. launch
 * puts that object in a Bundle under TAG_PICKPARAMS and passes the bundle and the pick URL to Nav.
 * PickModel later reads the object back from the intent extras. setPickEventListener acts at once
 * on the shared ContributionEventCenter instead of on the built object.
 */
package com.talvario.designercontributionbase.pick;

import android.os.Bundle;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.taobao.android.nav.Nav;

public class PhotoPicker {

  private final PickParams pickParams;

  /**
   * This is the extras key that PickModel reads the parameters back under.
   */
  public final static String TAG_PICKPARAMS = "pick_params";

  public static class Builder {
    public int pickMode = PickParams.MODE_MUTI;

    public int maxPickCount = PickParams.DEFAULT_MAX_PICK_COUNT;
    public int minPickCount = PickParams.DEFAULT_MIN_PICK_COUNT;

    /**
     * maxSize has no setter and defaults to 0; build copies it into both maxWidth and maxHeight.
     */
    public int maxSize;
    public int minHeight;
    public int minWidth;

    public int bizType = PickParams.BIZ_NORMAL_PUBLISH;

    public boolean showCamera = true;

    public Builder setPickMode(int pickMode) {
      this.pickMode = pickMode;
      return this;
    }

    public Builder setMaxPickCount(int maxPickCount) {
      this.maxPickCount = maxPickCount;
      return this;
    }

    public Builder setShowCamera(boolean show) {
      this.showCamera = show;
      return this;
    }

    public Builder setMinHeight(int minHeight){
      this.minHeight = minHeight;
      return this;
    }

    public Builder setMinWidth(int minWidth){
      this.minWidth = minWidth;
      return this;
    }

    /**
     * Registers the listener on the shared event center right away, so it stays set even if build
     * or launch never runs. A later picker's call replaces it.
     */
    public Builder setPickEventListener(ContributionEventCenter.PickEventListener listener) {
      ContributionEventCenter.getInstance().setPickEventListener(listener);
      return this;
    }

    public PhotoPicker build() {
      PickParams pickParams = new PickParams();
      pickParams.mBizType = bizType;
      pickParams.mMaxPickCount = maxPickCount;
      pickParams.mMinPickCount = minPickCount;
      pickParams.mPickMode = pickMode;
      pickParams.mShowCamera = showCamera;
      pickParams.minHeight = minHeight;
      pickParams.minWidth = minWidth;
      pickParams.maxWidth = pickParams.maxHeight = maxSize;
      return new PhotoPicker(pickParams);
    }
  }

  public void launch() {
    Bundle bundle = new Bundle();
    bundle.putSerializable(TAG_PICKPARAMS, pickParams);
    // Nav is created from the application object, not from an activity.
    Nav nav = Nav.f(AppGlobals.getApplication());
    nav.C(bundle);
    nav.A("talvario://m.talvario.com/photopick");
  }

  private PhotoPicker(PickParams pickParams) {
    this.pickParams = pickParams;
  }
}
