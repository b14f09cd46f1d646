/*
 * Hosts the analyzer screen. On creation it inflates its layout, hides the action bar, pads the
 * top of the container by a value built from CommonUtils calls, and adds a TroubleFinderFragment
 * into that container. Selecting the home menu item goes back.
 */
package com.alibaba.triver.tools;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;

public class TriverAnalyzerActivity extends AppCompatActivity {

    private RelativeLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_activity_triver_analyzer);
        StatusBarUtils.b(this, true);
        getSupportActionBar().hide();

        containerLayout = findViewById(R.id.container);
        // Top padding stays zero before KitKat. From KitKat on it adds CommonUtils.x, then
        // subtracts CommonUtils.h(this, 3) when CommonUtils.k for "ro.miui.notch" returns "1".
        int heightDelta = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            heightDelta += CommonUtils.x(this);
            if ("1".equals(CommonUtils
                    .k("ro.miui.notch"))) {
                heightDelta -= CommonUtils.h(this, 3);
            }
        }

        containerLayout.setPadding(0, heightDelta, 0, 0);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of that change not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.container, TroubleFinderFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home item still falls through to the superclass, whose return value is what gets
        // reported.
        return super.onOptionsItemSelected(item);
    }

}
