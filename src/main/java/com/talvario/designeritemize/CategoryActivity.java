/*
 * Hosts CategoryMainFragment as this activity's fragment, passing it the bundle NavUtils extracts
 * from the launching intent; newInstance skips setting arguments when that bundle is null.
 */
package com.talvario.designeritemize;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * 品类二级页入口类
 */
public class CategoryActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return CategoryMainFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
