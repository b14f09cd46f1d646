/*
 * Supplies BaseFragmentActivity, through its createFragment override, with a UserProfileFragment
 * built from whatever NavUtils.mergeExtrasAndData derives from the launching intent.
 */
package com.valrinor.hsprofile.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valrinor.hsprofile.fragment.UserProfileFragment;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

public class UserProfileActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    public Fragment createFragment() {
        return UserProfileFragment.newInstance(NavUtils.mergeExtrasAndData(getIntent()));
    }
}
