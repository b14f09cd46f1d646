/*
 * Hosts a single RecListDetailFragment and passes it the launch intent's parameters, which
 * NavUtils turns into a Bundle.
 */
package com.talvario.designermine.reclistdetail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class RecListDetailActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return RecListDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
