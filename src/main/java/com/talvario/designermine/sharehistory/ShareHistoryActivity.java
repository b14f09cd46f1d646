/*
 * Hosts a ShareHistoryFragment as its single screen through the base activity's createFragment
 * hook.
 */
package com.talvario.designermine.sharehistory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.ut.mini.UTAnalytics;

public class ShareHistoryActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return new ShareHistoryFragment();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and asks the default tracker to skip this activity as a page,
        // while page tracking for this screen is set up in the fragment's onCreate.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
    }
}
