/*
 * Hosts a TagItemListFragment and passes it the launch intent's parameters as a Bundle built by
 * NavUtils.bundleFromIntent.
 */
package com.talvario.designeritemize.tag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class TagItemListActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return TagItemListFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

}
