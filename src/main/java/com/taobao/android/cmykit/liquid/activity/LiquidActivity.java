/*
 * Hosts a single LiquidFragment and prepares shared style data and the status bar. onCreate loads
 * a style JSON asset, named by the activity's "style_file_name" meta-data, into VisualHub before
 * inflating the layout, so the styles are registered before the fragment looks them up while
 * mounting cells. onPostCreate switches to a light status bar.
 */
package com.taobao.android.cmykit.liquid.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

import com.taobao.android.community.visualhub.VisualHub;
import com.taobao.homeai.utils.IOUtils;
import com.taobao.ihomed.R;

import me.yokeyword.fragmentation.SupportActivity;

public class LiquidActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVirtualHub();

        setContentView(R.layout.activity_liquid);
        LiquidFragment contentFeedsFragment = findFragment(LiquidFragment.class);
        // The fragment manager already holds the fragment after recreation, so a new root is added
        // only on a fresh start.
        if (contentFeedsFragment == null) {
            Bundle params = new Bundle();
            if(getIntent().getData() != null) {
                for (String queryName : getIntent().getData().getQueryParameterNames()) {
                    params.putString(queryName, getIntent().getData().getQueryParameter(queryName));
                }
            }
            LiquidFragment myHomeFragment = LiquidFragment.newInstance();
            loadRootFragment(R.id.fl_fragment_container, myHomeFragment);
        }
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setUpStatusBar();
    }

    private void setUpStatusBar() {
        // The light-status-bar flag exists only from API 23, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // OR-ing into the current flags keeps whatever system UI flags are already set.
            int flags = window.getDecorView().getSystemUiVisibility(); // get current flag
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // add LIGHT_STATUS_BAR to flag
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.parseColor("#F2FEFEFE"));
        }
    }

    private void initVirtualHub() {
        String content = null;
        try {
            ActivityInfo activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            content = String.valueOf(activityInfo.metaData.getString("style_file_name"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // content is null only when the activity lookup threw, and then no style is registered.
        if(content != null) {
            String jsonString = new String(IOUtils.getAssertsFile(this, content));
            VisualHub.getInstance().addStyle(jsonString);
        }
    }
}
