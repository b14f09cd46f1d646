/*
 * Opens a NewListFragment built from the launching intent's extras and records a page view under
 * "Page_designerToutiao" on creation.
 */
package com.talvario.designerhome;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.PageTrackHelper;

public class NewListActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        // getExtras() is null when the intent carries no extras, and that value is passed through
        // as is.
        return NewListFragment.newInstance(
                getIntent().getExtras()
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_designerToutiao", "a2157c.14569604");
    }
}
