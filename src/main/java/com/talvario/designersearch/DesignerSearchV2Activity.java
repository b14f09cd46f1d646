/*
 * Hosts the search-entry fragment, built once from the intent's parameters and kept in
 * searchFragment, and passes each later onNewIntent on to that same fragment.
 */
package com.talvario.designersearch;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class DesignerSearchV2Activity extends BaseFragmentActivity {
    public DesignerSearchFragmentV2 searchFragment;

    @NonNull
    @Override
    protected Fragment createFragment() {
        // Created only once, so repeated createFragment calls return the instance that onNewIntent
        // forwards to.
        if (searchFragment == null) {
            searchFragment = DesignerSearchFragmentV2.newInstnce(NavUtils.bundleFromIntent(getIntent()));
        }
        return searchFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (searchFragment != null) {
            searchFragment.onNewIntent();
        }
    }
}
