/*
 * Gives the registration SMS code screen its own layout and, after the parent's view setup, turns
 * the secondary title text black.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.register.ui.AliUserRegisterSMSVerificationFragment;
import com.talvario.valrinor.R;

/**
 * Custom Alibaba register sms verification fragment.
 */
public class CustomAliUserRegisterSMSVerificationFragment extends AliUserRegisterSMSVerificationFragment {

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        TextView alertTextView = rootView.findViewById(R.id.aliuser_register_sms_code_secondary_title_tv);
        if (alertTextView != null) {
            // The color change is posted on the view with a 200 ms delay instead of being applied
            // at once, and only runs when the view was found.
            alertTextView.postDelayed(() -> alertTextView.setTextColor(Color.BLACK), 200L);
        }
    }

    @Override
    public int getLayoutContent() {
        return R.layout.custom_aliuser_fragment_register_sms_verification;
    }
}
