/*
 * Hosts the followed-tag list screen, building its fragment from the launching intent's extras
 * turned into a bundle.
 */
package com.talvario.designermine.tag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class MyTagActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return MyTagFragment.newIntance(NavUtils.bundleFromIntent(getIntent()));
    }

}
