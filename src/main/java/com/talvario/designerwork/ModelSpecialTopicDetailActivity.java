/*
 * Hosts the model special-topic detail fragment, passing it the launch intent's extras as a
 * bundle, and records a page view under the model collection detail page name when created.
 */
package com.talvario.designerwork;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designerwork.fragment.ModelSpecialDetailFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class ModelSpecialTopicDetailActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return ModelSpecialDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_modelCollectionDetail", "a2157c.b38068212");
    }
}
