/*
 * Shows WorkListFragment, built from the intent extras, as a dialog and closes the hosting
 * activity when a dismiss is reported to it.
 */
package com.talvario.designermywork;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvario.designermywork.fragment.WorkListFragment;
import com.talvario.utils.NavUtils;

public class WorkListActivity extends FragmentActivity implements DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the shown dialog.
        if (savedInstanceState == null) {
            WorkListFragment fragment = WorkListFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
            fragment.show(getSupportFragmentManager(),"worklist_fragment");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishes only once.
        if (!isFinishing()) {
            finish();
        }
    }
}
