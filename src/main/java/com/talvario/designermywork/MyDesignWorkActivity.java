/*
 * Hosts a single MyWorkFragment in the content frame, records a page view through PageTrackHelper
 * each time the activity is created, and routes taps on the back icon to the normal back handling.
 */
package com.talvario.designermywork;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermywork.fragment.MyWorkFragment;
import com.talvario.utils.PageTrackHelper;

/**
 * Description:我的设计
 */
public class MyDesignWorkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_design_work);

        PageTrackHelper.trackActivityPage(this, "Page_myCase","a2157c.b97375465");

        findViewById(R.id.ivMyDesignWorkBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flMyDesignWorkContent, new MyWorkFragment(), "MyWorkFragment")
                    .commitAllowingStateLoss();
        }
    }
}
