/*
 * A screen that hosts the design detail fragment: createFragment merges the intent's extras and
 * data and passes them to DesignDetailFragment.newInstance. onCreate also reports a page event
 * through AnalyticsUtils.
 */
package com.valrinor.hscommunity.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class CommunityFeedDetailActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is sent after super.onCreate, so it is reported each time the activity is
        // created, including after recreation.
        AnalyticsUtils.getInstance().trackPageEvent(this,"community_detail_design","a21deg.b57827370");
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return DesignDetailFragment.newInstance(NavUtils.mergeExtrasAndData(getIntent()));
    }
}
