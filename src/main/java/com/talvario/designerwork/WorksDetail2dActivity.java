/*
 * Twin of WorkDetailActivity: hosts WorksDetail2dFragment, built from a bundle that NavUtils
 * derives from the launching intent, and reports a page view under the same page name.
 */
package com.talvario.designerwork;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designerwork.fragment.WorksDetail2dFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class WorksDetail2dActivity extends BaseFragmentActivity {

  @NonNull
  @Override
  protected Fragment createFragment() {
    // Builds the fragment for the base class from the launching intent's bundle.
    return WorksDetail2dFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so tracking follows base setup.
    PageTrackHelper.trackActivityPage(
        this, "Page_designerDesignDetail", "b35105678");
  }

}
