/*
 * Hosts ShopDetailSearchFragment, converting the launch intent's parameters into the bundle passed
 * as its arguments.
 */
package com.talvario.designershop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class ShopDetailSearchActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return ShopDetailSearchFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
