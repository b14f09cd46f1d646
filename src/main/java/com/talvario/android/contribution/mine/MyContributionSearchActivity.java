/*
 * Shows contribution search results by converting the launching intent's extras with
 * NavUtils.bundleFromIntent and passing them to MyContributionSearchFragment, and records a page
 * visit on creation. Its page name reaches MyContributionListFragment through UTPageNameProvider,
 * so lists under this screen report the search page name instead of the main one.
 */
package com.talvario.android.contribution.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.mine.fragment.MyContributionSearchFragment;
import com.talvario.android.contribution.mine.helper.MyContributionUtHelper;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class MyContributionSearchActivity extends BaseFragmentActivity implements MyContributionUtHelper.UTPageNameProvider {
    @NonNull
    @Override
    protected Fragment createFragment() {
        // The fragment's arguments come from the intent that started this activity, so they carry
        // whatever extras the opening route supplied.
        return MyContributionSearchFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, getPageName(), "b78272435");
    }

    @Override
    public String getPageName() {
        return "Page_myContributionSearch";
    }
}
