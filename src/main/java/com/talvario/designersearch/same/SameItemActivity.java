/*
 * Hosts the same-item screen by building SameItemFragment from the launching intent's extras,
 * which NavUtils turns into a Bundle.
 */
package com.talvario.designersearch.same;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * 找同款
 */
public class SameItemActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return SameItemFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
