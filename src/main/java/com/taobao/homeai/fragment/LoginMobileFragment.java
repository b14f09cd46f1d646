/*
 * Mobile-number login fragment from the user library, changed only to hide the registration view
 * on every resume.
 */
package com.taobao.homeai.fragment;

import android.view.View;

import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment;

public class LoginMobileFragment extends AliUserMobileLoginFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (mRegTV != null) {
            mRegTV.setVisibility(View.GONE);
        }
    }
}
