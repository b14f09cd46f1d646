/*
 * Shows the contribution screen by handing MyContributionContainerFragment to the base fragment
 * activity, and records a page visit once the activity is created. getPageName serves both that
 * tracking call and the UTPageNameProvider lookup that MyContributionListFragment uses to name its
 * list page.
 */
package com.talvario.android.contribution.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.mine.fragment.MyContributionContainerFragment;
import com.talvario.android.contribution.mine.helper.MyContributionUtHelper;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.PageTrackHelper;

public class MyContributionActivity extends BaseFragmentActivity implements MyContributionUtHelper.UTPageNameProvider {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return MyContributionContainerFragment.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the visit is recorded only once the base activity's own
        // setup has finished.
        PageTrackHelper.trackActivityPage(this, getPageName(), "b62263984");
    }

    @Override
    public String getPageName() {
        return "Page_myContribution";
    }
}
