/*
 * Hosts the live-room main screen as a single fragment built from the launching intent's extras,
 * with a black status bar that has dark icons turned off, and records a page view once created.
 * When the activity is reused with a new intent, the existing fragment is asked to reload for the
 * new liveId instead of a new fragment being created.
 */
package com.talvario.android.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.live.fragment.DesignerLiveMainFragment;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

/**
 * 直播间-主页
 */
public class DesignerLiveActivity extends BaseFragmentActivity {


    @NonNull
    @Override
    protected Fragment createFragment() {
        // The intent's extras become the fragment's arguments, so every parameter the launcher
        // passed reaches the fragment.
        return DesignerLiveMainFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面埋点
        PageTrackHelper.trackActivityPage(this, "Page_designerLive", "a2157c.14196058");
    }

    @Override
    protected void prepareStatusBar() {
        ImmersiveStatusBarUtils.setStatusBarColor(getWindow(), Color.BLACK);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), false);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras rather than the
        // ones from the first launch.
        setIntent(intent);

        Fragment fragment = getCurrentFragment();
        // Only a DesignerLiveMainFragment can be refreshed in place; any other current fragment
        // leaves the new intent unused here.
        if(fragment instanceof DesignerLiveMainFragment){
            Bundle bundle = NavUtils.bundleFromIntent(intent);
            String liveId = NavUtils.getParam(bundle, "liveId");
            ((DesignerLiveMainFragment) fragment).reFreshLive(liveId);
        }
    }

}
