/*
 * Hosts DesignerSearchResultFragment and passes it the launching intent's parameters as a Bundle.
 * It tells the default analytics tracker to skip this activity as a page and turns off the
 * transition animation when pausing.
 */
package com.talvario.designersearch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;
import com.ut.mini.UTAnalytics;

public class DesignerSearchResultActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return DesignerSearchResultFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
