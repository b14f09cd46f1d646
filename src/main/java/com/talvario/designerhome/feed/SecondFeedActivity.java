/*
 * Hosts a SecondFeedFragment whose arguments are the launching intent's extras.
 */
package com.talvario.designerhome.feed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;

public class SecondFeedActivity extends BaseFragmentActivity {
    @NonNull
    @Override
    protected Fragment createFragment() {
        return SecondFeedFragment.newInstance(this.getIntent().getExtras());
    }
}
