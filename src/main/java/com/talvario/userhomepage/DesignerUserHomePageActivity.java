/*
 * Hosts the designer home page fragment, handing it the launching intent's parameters as a bundle,
 * and records a page-tracking event when the activity is created.
 */
package com.talvario.userhomepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class DesignerUserHomePageActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return DesignerUserHomePageFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_designerMyhome", "a2157c.14896640");
    }
}
