/*
 * Hosts a CollectionItemFragment built from the launching intent's extras, which
 * NavUtils.bundleFromIntent turns into the fragment's arguments bundle.
 */
package com.talvario.designercollection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class CollectionItemActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return CollectionItemFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
