/*
 * Activity that hosts WorkDetailFragment, built from a bundle that NavUtils derives from the
 * launching intent, and reports a page-tracking event once the base onCreate has run.
 */
package com.talvario.designerwork;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designerwork.fragment.WorkDetailFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class WorkDetailActivity extends BaseFragmentActivity {

    @Override
    @NonNull
    protected Fragment createFragment() {
        // Builds the fragment for the base class from the launching intent's bundle.
        return WorkDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page name matches WorksDetail2dActivity's, but this second identifier carries an
        // extra prefix that activity omits.
        PageTrackHelper.trackActivityPage(this, "Page_designerDesignDetail", "a2157c.b35105678");

    }
}
