/*
 * Hosts a MyFollowFragment whose arguments are a Bundle built by NavUtils.bundleFromIntent from
 * the launching intent.
 */
package com.talvario.designermine.follow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class MyFollowActivity extends BaseFragmentActivity {
    @Override
    protected @NonNull
    Fragment createFragment() {
        return MyFollowFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
