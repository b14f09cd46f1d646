/*
 * Hosts a DesignerCategoryFragment, setting the bundle extracted from the launching intent as its
 * arguments only when that bundle is not null.
 */
package com.talvario.designeritemize;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * 品类二级页入口类
 */
public class CategoryItemActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        Fragment fragment = new DesignerCategoryFragment();
        if (NavUtils.bundleFromIntent(this.getIntent()) != null) {
            fragment.setArguments(NavUtils.bundleFromIntent(this.getIntent()));
        }
        // With no bundle, the fragment keeps null arguments.
        return fragment;
    }
}
