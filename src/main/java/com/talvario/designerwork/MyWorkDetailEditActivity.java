/*
 * Hosts the work detail edit fragment, handing it the launch intent's extras as a bundle, and
 * records a page view when created.
 */
package com.talvario.designerwork;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designerwork.fragment.MyWorkDetailEditFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;

public class MyWorkDetailEditActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return MyWorkDetailEditFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same page name as the share dialog's click events in ItemListManager, so both
        // are tracked under one page.
        PageTrackHelper.trackActivityPage(this, "Page_myCaseDedail", "a2157c.b31115730");
    }
}
