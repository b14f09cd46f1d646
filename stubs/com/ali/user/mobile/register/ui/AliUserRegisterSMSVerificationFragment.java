package com.ali.user.mobile.register.ui;

import android.view.View;

import com.ali.user.mobile.base.ui.BaseFragment;

/** Stand-in for the sign-in SDK's SMS code fragment of registration: shows the app's layout; with no server there is no code to check. */
public class AliUserRegisterSMSVerificationFragment extends BaseFragment {
    @Override
    protected String[] defaultFields() {
        return new String[]{"aliuser_register_sms_code_et"};
    }

    @Override
    protected void initViews(View view) {
    }
}
