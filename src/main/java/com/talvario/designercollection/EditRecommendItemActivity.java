/*
 * Hosts the fragment built by EditRecommendItemFragment.newInstance, passing it a Bundle that
 * NavUtils.bundleFromIntent makes from the launching intent.
 */
package com.talvario.designercollection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class EditRecommendItemActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return EditRecommendItemFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
