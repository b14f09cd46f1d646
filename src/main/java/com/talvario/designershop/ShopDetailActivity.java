/*
 * Hosts the shop detail screen: the base activity requests its fragment, which gets a bundle built
 * by NavUtils from the launching intent.
 */
package com.talvario.designershop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * Shop Detail Page
 */

public class ShopDetailActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return ShopDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

}
