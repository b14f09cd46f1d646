/*
 * Hosts the keyword search screen by supplying a DesignerSearchFragment built from the launching
 * intent's parameters converted to a Bundle.
 */
package com.talvario.designersearch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * 搜索
 */
public class DesignerSearchActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {

        return  DesignerSearchFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

}
